/*
 * Performs the workspace HTTP calls declared in WorkspaceRetrofit through a shared BaseApi and
 * turns each asynchronous Retrofit result into a success or error call on the caller's
 * ResponseServer listener. Nothing is returned to the caller; results arrive later in Retrofit's
 * callbacks, which on Android run on the main thread. Two methods send failures through
 * BaseApi.verifyErrorDefault together with the injected context, while the module configuration
 * method calls listener.error(null) directly. The context field is filled by the generated
 * WorkspaceApi_ subclass, so instances must come from WorkspaceApi_.getInstance_ rather than from
 * new.
 */
package btime.com.br.core.api.workspace;

import android.content.Context;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import btime.com.br.core.api.BaseApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.ModuleUpdateResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.modelresponse.UserResponse;
import btime.com.br.core.modelresponse.WorkspaceResponse;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Singleton scope makes AndroidAnnotations hand out one shared instance, created through
 * WorkspaceApi_.
 */
@EBean(scope = EBean.Scope.Singleton)
public class WorkspaceApi implements IWorkspaceApi {

    @RootContext
    Context context;

    /**
     * Builds the Retrofit proxy for WorkspaceRetrofit once per instance; every method below calls
     * through it.
     */
    private BaseApi<WorkspaceRetrofit> workspaceApi = new BaseApi<>(WorkspaceRetrofit.class);

    @Override
    public void validateWorkspace(final ResponseServer<Integer> listener, String workspaceName) {

        // On a 2xx reply the listener gets only the HTTP status code, for example 200, and the
        // workspace body is ignored; any other status goes to verifyErrorDefault with a new
        // Exception that carries no server detail.
        workspaceApi.getApi().getWorkspace(workspaceName).enqueue(new Callback<Response<WorkspaceResponse>>() {
            @Override
            public void onResponse(Call<Response<WorkspaceResponse>> call, retrofit2.Response<Response<WorkspaceResponse>> response) {
                if (response.isSuccessful())
                    listener.success(response.code());
                else
                    workspaceApi.verifyErrorDefault(context, new Exception(), listener);
            }

            @Override
            public void onFailure(Call<Response<WorkspaceResponse>> call, Throwable t) {
                workspaceApi.verifyErrorDefault(context, t, listener);
            }
        });
    }

    @Override
    public void validateEmail(final ResponseServer<Integer> listener, String email, String workspaceName) {
        workspaceApi.getApi().getEmail(workspaceName, email).enqueue(new Callback<Response<ListResponse<UserResponse>>>() {
            @Override
            public void onResponse(Call<Response<ListResponse<UserResponse>>> call, retrofit2.Response<Response<ListResponse<UserResponse>>> response) {
                // Reports the count from the list envelope, so a reply with count 0 tells the
                // caller no user with that email exists in the workspace.
                if (response.isSuccessful()) {
                    Response<ListResponse<UserResponse>> listResponseResponse = response.body();
                    if (listResponseResponse != null) {
                        ListResponse<UserResponse> listResponse = listResponseResponse.getData();
                        if (listResponse != null) {
                            listener.success(listResponse.getCount());
                            return;
                        }
                    }
                }
                // Reached for a non-2xx status, a null body or a null data field; all three go to
                // verifyErrorDefault with a null throwable.
                workspaceApi.verifyErrorDefault(context, null, listener);
            }

            @Override
            public void onFailure(Call<Response<ListResponse<UserResponse>>> call, Throwable t) {
                workspaceApi.verifyErrorDefault(context, t, listener);
            }
        });
    }

    @Override
    public void getModuleRoleConfigurations(final ResponseServer<ModuleUpdateResponse> listener) {

        workspaceApi.getApi().getModuleRoleConfigurations().enqueue(new Callback<Response<ModuleUpdateResponse>>() {
            @Override
            public void onResponse(Call<Response<ModuleUpdateResponse>> call, retrofit2.Response<Response<ModuleUpdateResponse>> response) {
                // The body is read before the success check, so an error status with a body still
                // falls to the error branch below.
                Response<ModuleUpdateResponse> moduleUpdateResponse = response.body();
                if (response.isSuccessful() && moduleUpdateResponse != null) {
                    ModuleUpdateResponse moduleUpdateResponseData = moduleUpdateResponse.getData();
                    if (moduleUpdateResponseData != null) {
                        listener.success(moduleUpdateResponseData);
                        return;
                    }
                }
                // Error status, missing body or missing data all end here with a null argument, so
                // the listener cannot tell these cases apart.
                listener.error(null);
            }

            @Override
            public void onFailure(Call<Response<ModuleUpdateResponse>> call, Throwable t) {
                // Network and conversion failures also report null, dropping the Throwable instead
                // of handing it to verifyErrorDefault.
                listener.error(null);
            }
        });
    }
}
