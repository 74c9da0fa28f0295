/*
 * Declares the user operations: device and location updates, user listing and lookup, create and
 * update, address and document associations, avatars, password recovery and change, and workspace
 * lookup. Most methods report through a ResponseServer callback. updateDevice and updateLocation
 * take no callback, so their outcome never reaches the caller.
 */
package btime.com.br.core.api.users;

import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.AddressAssociationRequest;
import btime.com.br.core.modelrequest.ChangePasswordRequest;
import btime.com.br.core.modelrequest.DocumentAssociationRequest;
import btime.com.br.core.modelrequest.FilterRequest;
import btime.com.br.core.modelrequest.UserLocationRequest;
import btime.com.br.core.modelrequest.UserRequest;
import btime.com.br.core.modelresponse.AddressAssociationResponse;
import btime.com.br.core.modelresponse.AvatarResponse;
import btime.com.br.core.modelresponse.DocumentAssociationResponse;
import btime.com.br.core.modelresponse.PaginationResponse;
import btime.com.br.core.modelresponse.RoleResponse;
import btime.com.br.core.modelresponse.UserResponse;
import btime.com.br.core.modelresponse.WorkspaceUserResponse;

import java.util.ArrayList;

public interface IUserApi {

    /**
     * Registers the token against the given serial number; no result or error is reported back.
     */
    void updateDevice(String serialNumber, String token);

    void getUsers(ResponseServer<ArrayList<UserResponse>> listerner, FilterRequest filter);

    void onGetUser(Integer id, ResponseServer<UserResponse> responseServer);

    void onGetUserRoles(ResponseServer<ArrayList<RoleResponse>> listener);

    /**
     * On success the callback receives the id of the created user, not the user object.
     */
    void onPostCreate(UserRequest request, ResponseServer<Integer> responseServer);

    /**
     * Like onPostCreate, the callback receives the user's id on success.
     */
    void onPutUpdate(Integer id, UserRequest request, ResponseServer<Integer> responseServer);

    void onGetAddressAssociations(Integer userId, ResponseServer<PaginationResponse<AddressAssociationResponse>> responseServer);

    /**
     * On success the callback receives null rather than an id.
     */
    void onPutAddressAssociation(Integer userId,AddressAssociationRequest addressAssociationRequest, ResponseServer<Integer> responseServer);

    void onGetDocumentAssociations(Integer userId, ResponseServer<PaginationResponse<DocumentAssociationResponse>> responseServer);

    void onPutDocumentAssociation(Integer userId, DocumentAssociationRequest documentAssociationRequest, ResponseServer<Integer> responseServer);

    /**
     * page and limit are passed unchanged to the avatar endpoint, and the callback may receive
     * null when the reply carries no data.
     */
    void onGetAvatars(Integer page, Integer limit, ResponseServer<AvatarResponse> responseServer);

    void onPutAvatar(Integer userId, Integer avatarId, ResponseServer<Integer> responseServer);

    /**
     * The callback is raw, so the implementation hands it the reply's data payload without a type
     * check.
     */
    void onRecoveryPassword(String email, String workspace,ResponseServer listerner);

    /**
     * Runs in the background with no callback; here the user id is a String, unlike the Integer
     * ids elsewhere.
     */
    void updateLocation(UserLocationRequest location, String id);

    /**
     * The callback is raw and receives the whole reply envelope on success.
     */
    void changePassword(ChangePasswordRequest request, ResponseServer listener);

    void onGetUserWorkspaces(String id, ResponseServer<ArrayList<WorkspaceUserResponse>> listener);
}
