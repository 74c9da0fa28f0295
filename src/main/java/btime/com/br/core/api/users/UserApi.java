/*
 * Sends user-related requests through a Retrofit interface built by BaseApi and hands the results
 * to ResponseServer callbacks. Two styles coexist: some methods subscribe to RxJava observables on
 * the io scheduler and deliver on the main thread, and others enqueue Retrofit Calls and react in
 * Callback methods. Each method unwraps the Response envelope in its own way, so missing data can
 * become success with null, an empty list, error(null) or an error object, depending on the
 * endpoint. Most failures go to BaseApi.verifyErrorDefault with the context field, which the
 * generated UserApi_ subclass sets in init_.
 */
package btime.com.br.core.api.users;

import android.content.Context;

import btime.com.br.core.R;
import btime.com.br.core.api.BaseApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.AddressAssociationRequest;
import btime.com.br.core.modelrequest.ChangePasswordRequest;
import btime.com.br.core.modelrequest.DeviceRequest;
import btime.com.br.core.modelrequest.DocumentAssociationRequest;
import btime.com.br.core.modelrequest.FilterRequest;
import btime.com.br.core.modelrequest.PasswordRecoveryRequest;
import btime.com.br.core.modelrequest.UserLocationRequest;
import btime.com.br.core.modelrequest.UserRequest;
import btime.com.br.core.modelresponse.AddressAssociationResponse;
import btime.com.br.core.modelresponse.AvatarResponse;
import btime.com.br.core.modelresponse.DocumentAssociationResponse;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.ListResponse;
import btime.com.br.core.modelresponse.PaginationResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.modelresponse.RoleResponse;
import btime.com.br.core.modelresponse.UserResponse;
import btime.com.br.core.modelresponse.WorkspaceUserResponse;
import btime.com.br.core.wrapper.Crashlytics;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Callback;

public class UserApi implements IUserApi {

    /**
     * UserApi_ assigns this in init_. It must be set before the error path of onPostCreate runs,
     * because that path calls context.getString.
     */
    Context context;

    /**
     * Supplies the UserRetrofit proxy and the shared verifyErrorDefault error handling.
     */
    private BaseApi<UserRetrofit> userApi = new BaseApi<>(UserRetrofit.class);

    @Override
    public void updateDevice(String serialNumber, String token) {
        // The token goes in the request body, and the serial number is passed to the endpoint as a
        // separate argument.
        DeviceRequest deviceRequest = new DeviceRequest();
        deviceRequest.setDevice(token);
        // Fire-and-forget: all four observer callbacks are empty, so success and errors alike are
        // dropped without trace.
        userApi.getApi().onPutUsersDevice(serialNumber, deviceRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getUsers(ResponseServer<ArrayList<UserResponse>> listerner, FilterRequest filter) {
        // A null filter sends no requestOptions; otherwise the filter is serialized to JSON with a
        // fresh Gson.
        String requestOptions = filter != null ? new Gson().toJson(filter) : null;
        userApi.getApi().getUsers(requestOptions)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ListResponse<UserResponse>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ListResponse<UserResponse>> response) {
                        // A 2xx body whose data is null becomes a generic Exception, so the
                        // listener still gets an error callback instead of nothing.
                        if (response.getData() != null) {
                            listerner.success(response.getData().getList());
                            return;
                        }
                        userApi.verifyErrorDefault(context, new Exception(), listerner);
                    }

                    @Override
                    public void onError(Throwable e) {
                        userApi.verifyErrorDefault(context, e, listerner);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onGetUser(Integer id, ResponseServer<UserResponse> responseServer) {
        // Uses an enqueued Call rather than RxJava, and every failure path ends in error(null), so
        // the caller gets no message.
        userApi.getApi()
          .get(id)
          .enqueue(new Callback<Response<UserResponse>>() {
              @Override
              public void onResponse(Call<Response<UserResponse>> call, retrofit2.Response<Response<UserResponse>> response) {
                  // Success needs all three of a 2xx status, a body and non-null data; for
                  // example, a 200 whose data is null falls through to error(null).
                  if(response.isSuccessful()) {
                      Response<UserResponse> userResponseResponse = response.body();

                      if(userResponseResponse != null) {
                          UserResponse userResponse = userResponseResponse.getData();
                          if (userResponse != null) {
                              responseServer.success(userResponse);
                              return;
                          }
                      }
                  }
                  responseServer.error(null);
              }

              @Override
              public void onFailure(Call<Response<UserResponse>> call, Throwable t) {
                  // Transport failures also report error(null), the same as an empty reply.
                  responseServer.error(null);
              }
          });
    }

    @Override
    public void onGetUserRoles(ResponseServer<ArrayList<RoleResponse>> listener) {
        // Same unwrapping as getUsers: the list inside data, or a generic error when data is null.
        userApi.getApi()
          .getRoles()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(new Observer<Response<ListResponse<RoleResponse>>>() {
              @Override
              public void onSubscribe(Disposable d) {

              }

              @Override
              public void onNext(Response<ListResponse<RoleResponse>> listResponseResponse) {
                  if (listResponseResponse.getData() != null) {
                      listener.success(listResponseResponse.getData().getList());
                      return;
                  }
                  userApi.verifyErrorDefault(context, new Exception(), listener);
              }

              @Override
              public void onError(Throwable e) {
                  userApi.verifyErrorDefault(context, e, listener);
              }

              @Override
              public void onComplete() {

              }
          });
    }

    @Override
    public void onPostCreate(UserRequest request, ResponseServer<Integer> responseServer) {
        userApi.getApi().create(request)
                .enqueue(new Callback<Response<UserResponse>>() {
                    @Override
                    public void onResponse(Call<Response<UserResponse>> call, retrofit2.Response<Response<UserResponse>> response) {
                        // The NullPointerException catch covers a null met while reading the id;
                        // it is printed, and the reply is then treated like any other unreadable
                        // 2xx body.
                        if(response.isSuccessful()) {
                            try {
                                Response<UserResponse> userResponseResponse = response.body();

                                if(userResponseResponse != null) {
                                    UserResponse userResponse = userResponseResponse.getData();
                                    if (userResponse != null) {
                                        responseServer.success(Integer.valueOf(userResponse.getId()));
                                        return;
                                    }
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        // A 2xx reply without usable data, or any non-2xx status, gets an
                        // ErrorResponse with the generic server-error string rather than the
                        // server's own message.
                        ErrorResponse errorResponse = new ErrorResponse();
                        errorResponse.setMen(context.getString(R.string.msg_error_server));
                        responseServer.error(errorResponse);
                    }

                    @Override
                    public void onFailure(Call<Response<UserResponse>> call, Throwable t) {
                        // Transport failures, unlike the status failures above, go through the
                        // shared handler.
                        userApi.verifyErrorDefault(context, t, responseServer);
                    }
                });
    }

    @Override
    public void onPutUpdate(Integer id, UserRequest request, ResponseServer<Integer> responseServer) {
        // Mirrors onPostCreate, except that a non-2xx status or missing data goes to
        // verifyErrorDefault instead of getting a fixed message.
        userApi.getApi().update(id, request)
                .enqueue(new Callback<Response<UserResponse>>() {
                    @Override
                    public void onResponse(Call<Response<UserResponse>> call,  retrofit2.Response<Response<UserResponse>> response) {

                        if(response.isSuccessful()) {

                            try {
                                Response<UserResponse> userResponseResponse = response.body();

                                if(userResponseResponse != null) {
                                    UserResponse userResponse = userResponseResponse.getData();
                                    if (userResponse != null) {
                                        responseServer.success(Integer.valueOf(userResponse.getId()));
                                        return;
                                    }
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        // This blank Exception carries no status or body from the response, unlike
                        // the HttpException built by the association methods.
                        Exception exception = new Exception();
                        userApi.verifyErrorDefault(context, exception, responseServer);
                    }

                    @Override
                    public void onFailure(Call<Response<UserResponse>> call, Throwable t) {
                        userApi.verifyErrorDefault(context, t, responseServer);
                    }
                });
    }

    @Override
    public void onGetAddressAssociations(Integer userId, ResponseServer<PaginationResponse<AddressAssociationResponse>> responseServer) {
        // Unlike the user lookups, a 2xx with no data succeeds with null here, so the callback
        // must handle a null page.
        userApi.getApi()
                .getAddressAssociation(userId)
                .enqueue(new Callback<Response<PaginationResponse<AddressAssociationResponse>>>() {
                    @Override
                    public void onResponse(Call<Response<PaginationResponse<AddressAssociationResponse>>> call, retrofit2.Response<Response<PaginationResponse<AddressAssociationResponse>>> response) {
                        // Only a 2xx status is read on this path; other statuses go to the shared
                        // error handler.
                        if(response.isSuccessful()) {
                            try {
                                Response<PaginationResponse<AddressAssociationResponse>> paginationResponse = response.body();

                                if(paginationResponse != null) {
                                    PaginationResponse<AddressAssociationResponse> paginationAddressAssociationResponse = paginationResponse.getData();
                                    if (paginationAddressAssociationResponse != null) {
                                        responseServer.success(paginationAddressAssociationResponse);
                                        return;
                                    }
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            // Reached for a 2xx with no body or no data, and after a caught
                            // NullPointerException.
                            responseServer.success(null);
                        } else {
                            // Wrapping the Retrofit response in HttpException keeps its status
                            // code and error body available to verifyErrorDefault.
                            userApi.verifyErrorDefault(context, new HttpException(response), responseServer);
                        }
                    }

                    @Override
                    public void onFailure(Call<Response<PaginationResponse<AddressAssociationResponse>>> call, Throwable t) {
                        // Transport failures skip verifyErrorDefault and send an ErrorResponse
                        // holding the throwable's message, which can itself be null.
                        ErrorResponse errorResponse = new ErrorResponse();
                        errorResponse.setMen(t.getMessage());
                        responseServer.error(errorResponse);
                    }
                });
    }

    @Override
    public void onPutAddressAssociation(Integer userId, AddressAssociationRequest addressAssociationRequest, ResponseServer<Integer> responseServer) {
        // Only the status is checked: the body is never read, and success carries null instead of
        // an id.
        userApi.getApi()
                .addressAssociation(userId, addressAssociationRequest)
                .enqueue(new Callback<btime.com.br.core.modelresponse.Response>() {
                    @Override
                    public void onResponse(Call<btime.com.br.core.modelresponse.Response> call, retrofit2.Response<btime.com.br.core.modelresponse.Response> response) {
                        if(response.isSuccessful()) {
                            responseServer.success(null);
                        } else {
                            // Non-2xx statuses are wrapped in HttpException so that the shared
                            // handler sees the status.
                            userApi.verifyErrorDefault(context, new HttpException(response), responseServer);
                        }
                    }
                    @Override
                    public void onFailure(Call<btime.com.br.core.modelresponse.Response> call, Throwable t) {
                        userApi.verifyErrorDefault(context, t, responseServer);
                    }
                });
    }

    @Override
    public void onGetDocumentAssociations(Integer userId, ResponseServer<PaginationResponse<DocumentAssociationResponse>> responseServer) {
        // Same handling as onGetAddressAssociations: null on a 2xx without data, HttpException for
        // other statuses, and the throwable's message on transport failure.
        userApi.getApi()
                .getDocumentAssociation(userId)
                .enqueue(new Callback<Response<PaginationResponse<DocumentAssociationResponse>>>() {
                    @Override
                    public void onResponse(Call<Response<PaginationResponse<DocumentAssociationResponse>>> call, retrofit2.Response<Response<PaginationResponse<DocumentAssociationResponse>>> response) {
                        // Only a 2xx status is read on this path; other statuses go to the shared
                        // error handler.
                        if(response.isSuccessful()) {
                            try {
                                Response<PaginationResponse<DocumentAssociationResponse>> paginationResponse = response.body();

                                if(paginationResponse != null) {
                                    PaginationResponse<DocumentAssociationResponse> paginationDocumentAssociationResponse = paginationResponse.getData();
                                    if (paginationDocumentAssociationResponse != null) {
                                        responseServer.success(paginationDocumentAssociationResponse);
                                        return;
                                    }
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            responseServer.success(null);
                        } else {
                            userApi.verifyErrorDefault(context, new HttpException(response), responseServer);
                        }
                    }

                    @Override
                    public void onFailure(Call<Response<PaginationResponse<DocumentAssociationResponse>>> call, Throwable t) {
                        ErrorResponse errorResponse = new ErrorResponse();
                        errorResponse.setMen(t.getMessage());
                        responseServer.error(errorResponse);
                    }
                });
    }

    @Override
    public void onPutDocumentAssociation(Integer userId, DocumentAssociationRequest documentAssociationRequest, ResponseServer<Integer> responseServer) {
        // Status-only like onPutAddressAssociation; any 2xx reports success(null).
        userApi.getApi()

          .documentAssociation(userId, documentAssociationRequest)
                .enqueue(new Callback<btime.com.br.core.modelresponse.Response>() {
                    @Override
                    public void onResponse(Call<btime.com.br.core.modelresponse.Response> call, retrofit2.Response<btime.com.br.core.modelresponse.Response> response) {
                        if(response.isSuccessful()) {
                            responseServer.success(null);
                        } else {
                            userApi.verifyErrorDefault(context, new HttpException(response), responseServer);
                        }
                    }
                    @Override
                    public void onFailure(Call<btime.com.br.core.modelresponse.Response> call, Throwable t) {
                        userApi.verifyErrorDefault(context, t, responseServer);
                    }
                });
    }

    @Override
    public void onGetAvatars(Integer page, Integer limit, ResponseServer<AvatarResponse> responseServer) {

        // A 2xx reply without data succeeds with null, as the association lists do, while
        // transport failures carry only the throwable's message.
        userApi.getApi()
                .getAvatar(page, limit)
                .enqueue(new Callback<Response<AvatarResponse>>() {
                    @Override
                    public void onResponse(Call<Response<AvatarResponse>> call, retrofit2.Response<Response<AvatarResponse>> response) {
                        // Only a 2xx status is read on this path; other statuses go to the shared
                        // error handler.
                        if(response.isSuccessful()) {
                            try {
                                Response<AvatarResponse> avatarResponse = response.body();

                                if(avatarResponse != null) {
                                    AvatarResponse dataAvatar = avatarResponse.getData();
                                    if (dataAvatar != null) {
                                        responseServer.success(dataAvatar);
                                        return;
                                    }
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            responseServer.success(null);
                        } else {
                            userApi.verifyErrorDefault(context, new HttpException(response), responseServer);
                        }
                    }

                    @Override
                    public void onFailure(Call<Response<AvatarResponse>> call, Throwable t) {
                        ErrorResponse errorResponse = new ErrorResponse();
                        errorResponse.setMen(t.getMessage());
                        responseServer.error(errorResponse);
                    }
                });
    }

    @Override
    public void onPutAvatar(Integer userId, Integer avatarId, ResponseServer<Integer> responseServer) {
        // Only the status is checked, and success carries null.
        userApi.getApi()
                .setAvatar(userId, avatarId)
                .enqueue(new Callback<btime.com.br.core.modelresponse.Response>() {
                    @Override
                    public void onResponse(Call<btime.com.br.core.modelresponse.Response> call, retrofit2.Response<btime.com.br.core.modelresponse.Response> response) {
                        if(response.isSuccessful()) {
                            responseServer.success(null);
                        } else {
                            userApi.verifyErrorDefault(context, new HttpException(response), responseServer);
                        }
                    }
                    @Override
                    public void onFailure(Call<Response> call, Throwable t) {
                        // The stack trace is printed before the same shared handling used by the
                        // other put methods.
                        t.printStackTrace();
                        userApi.verifyErrorDefault(context, t, responseServer);
                    }
                });
    }

    @Override
    public void onRecoveryPassword(String email, String workspace,ResponseServer listerner) {
        // The email and workspace are packed into one request body.
        PasswordRecoveryRequest recoveryRequest = new PasswordRecoveryRequest();
        recoveryRequest.setEmail(email);
        recoveryRequest.setWorkspace(workspace);
        // The request is subscribed on the io scheduler and observed on the main thread, so the
        // listener runs on the UI thread.
        userApi.getApi().onRequestPassword(recoveryRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response response) {
                        // The listener is raw, so it receives whatever getData() holds, possibly
                        // null, without a type check.
                        listerner.success(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        userApi.verifyErrorDefault(context, e, listerner);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updateLocation(UserLocationRequest location, String id) {
        // A plain thread runs the blocking execute() so the caller returns at once; the reply is
        // discarded, and any Exception, not only IOException, is logged through the Crashlytics
        // wrapper.
        new Thread(() -> {
            try {
                userApi
                        .getApi()
                        .updateLocation(location, id)
                        .execute();
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }).start();
    }

    @Override
    public void changePassword(ChangePasswordRequest changePasswordRequest, ResponseServer listener) {
        // The whole envelope goes to the raw listener on success; only transport and HTTP errors
        // reach verifyErrorDefault.
        userApi.getApi()
          .changePassword(changePasswordRequest)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(new Observer<Response>() {
              @Override
              public void onSubscribe(Disposable d) {

              }

              @Override
              public void onNext(Response response) {
                  listener.success(response);
              }

              @Override
              public void onError(Throwable e) {
                  userApi.verifyErrorDefault(context, e, listener);
              }

              @Override
              public void onComplete() {

              }
          });
    }

    @Override
    public void onGetUserWorkspaces(String id, ResponseServer<ArrayList<WorkspaceUserResponse>> listener) {
        userApi.getApi()
          .getUserWorkspaces(id)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(new Observer<Response<ListResponse<WorkspaceUserResponse>>>() {
              @Override
              public void onSubscribe(Disposable d) {

              }

              @Override
              public void onNext(Response<ListResponse<WorkspaceUserResponse>> listResponseResponse) {
                  // Missing data counts as an empty workspace list rather than an error, unlike
                  // getUsers and onGetUserRoles.
                  if(listResponseResponse.getData() != null) {
                      listener.success(listResponseResponse.getData().getList());
                      return;
                  }
                  listener.success(new ArrayList<>());
              }

              @Override
              public void onError(Throwable e) {
                  userApi.verifyErrorDefault(context, e, listener);
              }

              @Override
              public void onComplete() {

              }
          });
    }
}
