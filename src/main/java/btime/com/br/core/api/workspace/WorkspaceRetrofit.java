/*
 * Declares the three workspace GET endpoints that WorkspaceApi enqueues, each returning a Retrofit
 * Call wrapped in the Response envelope.
 */
package btime.com.br.core.api.workspace;

import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.ModuleUpdateResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.modelresponse.UserResponse;
import btime.com.br.core.modelresponse.WorkspaceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface WorkspaceRetrofit {

    @GET("/workspaces/{name}")
    Call<Response<WorkspaceResponse>> getWorkspace(@Path("name") String name);

    /**
     * Both the workspace name and the user email are inserted as path segments, in that order.
     */
    @GET("/workspaces/{name}/{userEmail}")
    Call<Response<ListResponse<UserResponse>>> getEmail(@Path("name") String name, @Path("userEmail") String userEmail);

    @GET("/workspaces/module-roles/configurations")
    Call<Response<ModuleUpdateResponse>> getModuleRoleConfigurations();
}
