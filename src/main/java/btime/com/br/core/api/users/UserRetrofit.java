/*
 * Declares the Retrofit endpoints for user accounts: listing and searching users, creating,
 * reading and updating them, password change and recovery, address and document associations,
 * device registration, location upsert, avatars and roles. Retrofit builds the implementation from
 * these annotations. Methods returning Observable start the request only when subscribed and need
 * an RxJava call adapter on the Retrofit instance, while methods returning Call must be executed
 * or enqueued by the caller. Every path starts with "/", so Retrofit resolves it against the host
 * root of the base URL and drops any path segment the base URL has.
 */
package btime.com.br.core.api.users;

import btime.com.br.core.modelrequest.AddressAssociationRequest;
import btime.com.br.core.modelrequest.ChangePasswordRequest;
import btime.com.br.core.modelrequest.DeviceRequest;
import btime.com.br.core.modelrequest.DocumentAssociationRequest;
import btime.com.br.core.modelrequest.PasswordRecoveryRequest;
import btime.com.br.core.modelrequest.UserLocationRequest;
import btime.com.br.core.modelrequest.UserRequest;
import btime.com.br.core.modelresponse.AddressAssociationResponse;
import btime.com.br.core.modelresponse.AvatarResponse;
import btime.com.br.core.modelresponse.DocumentAssociationResponse;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.PaginationResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.modelresponse.RoleResponse;
import btime.com.br.core.modelresponse.UserResponse;
import btime.com.br.core.modelresponse.WorkspaceUserResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserRetrofit {

    /**
     * Looks up a user's workspace entries by email, which is sent as the "email" query parameter.
     */
    @GET("/users/all")
    Observable<Response<ListResponse<WorkspaceUserResponse>>> getUserWorkspaces(@Query("email") String email);

    /**
     * The whole set of request options travels as one string in the "requestOptions" query
     * parameter, so the caller must encode filters and paging into it before calling.
     */
    @GET("/users")
    Observable<Response<ListResponse<UserResponse>>> getUsers(@Query("requestOptions") String requestOptions);

    @POST("/users")
    Call<Response<UserResponse>>create(@Body UserRequest userRequest);
    /**
     * The entityId replaces the {entityId} segment, and the full UserRequest is sent as the PUT
     * body.
     */
    @PUT("/users/{entityId}")
    Call<Response<UserResponse>> update(@Path("entityId") Integer entityId, @Body UserRequest userRequest);

    @GET("/users/{entityId}")
    Call<Response<UserResponse>> get(@Path("entityId") Integer entityId);

    @PUT("/users/password")
    Observable<Response> changePassword(@Body ChangePasswordRequest passwordRequest);

    /**
     * Returns a raw Response with no typed data, so callers can only check status and envelope
     * fields after an association.
     */
    @PUT("/users/{entityId}/addresses")
    Call<Response> addressAssociation(@Path("entityId") Integer entityId, @Body AddressAssociationRequest address);

    @GET("/users/{entityId}/addresses")
    Call<Response<PaginationResponse<AddressAssociationResponse>>> getAddressAssociation(@Path("entityId") Integer entityId);

    @PUT("/users/{entityId}/documents")
    Call<Response> documentAssociation(@Path("entityId") Integer entityId, @Body DocumentAssociationRequest deviceRequest);

    @GET("/users/{entityId}/documents")
    Call<Response<PaginationResponse<DocumentAssociationResponse>>> getDocumentAssociation(@Path("entityId") Integer entityId);

    @POST("/users/password/request")
    Observable<Response> onRequestPassword(@Body PasswordRecoveryRequest passwordRecoveryRequest);

    /**
     * Unlike the Integer entityId of the other user paths, userId is a String here and is placed
     * in the path as given.
     */
    @PUT("/users/{userId}/devices")
    Observable<Response> onPutUsersDevice(@Path("userId") String userId, @Body DeviceRequest deviceRequest);

    /**
     * Posts under /maps rather than /users, takes the workspace as a per-call header, and asks for
     * a Call<Object>, so the converter produces an untyped value instead of a Response envelope.
     */
    @POST("/maps/upsert-location")
    Call<Object> updateLocation(@Body UserLocationRequest userLocationRequest, @Header("workspace") String workspace);

    @GET("/users/{entityId}/avatars/{avatarId}")
    Call<Response<AvatarResponse>> getAvatar(@Path("entityId") Integer entityId, @Path("avatarId") Integer avatarId);

    /**
     * Both ids go in the path and no body is sent; the PUT itself selects the avatar for the user.
     */
    @PUT("/users/{entityId}/avatars/{avatarId}")
    Call<Response> setAvatar(@Path("entityId") Integer entityId, @Path("avatarId") Integer avatarId);

    @GET("/users/roles")
    Observable<Response<ListResponse<RoleResponse>>> getRoles();

}
