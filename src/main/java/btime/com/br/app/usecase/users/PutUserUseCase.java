/*
 * Updates a user's avatar or profile through UserApi. updateUserPhoto uploads the image on a new
 * background thread and sends the resulting document id as the user's avatar. It then builds an
 * Avatar from the upload's URL and id for the listener. updateProfile maps the User and a Place
 * into a UserRequest with UserMapper and sends it as an update. Both methods need a numeric user
 * id for Integer.valueOf.
 */
package btime.com.br.app.usecase.users;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.UserMapper;
import btime.com.br.app.model.Avatar;
import btime.com.br.app.model.User;
import btime.com.br.core.api.documents.DocumentsApi;
import btime.com.br.core.api.users.UserApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.UserRequest;
import btime.com.br.core.modelresponse.DocumentResponse;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.wrapper.Crashlytics;

import com.google.android.libraries.places.api.model.Place;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.io.IOException;

@EBean
public class PutUserUseCase {

    @Bean
    UserMapper userMapper;
    @Bean
    UserApi userApi;
    @Bean
    DocumentsApi documentsApi;

    /**
     * Returns immediately; the upload, the update call and the parsing of userId all happen on the
     * new thread.
     */
    public void updateUserPhoto(String userId, Uri uriFile, ResponseViewListerner<Avatar> listerner) {
        new Thread(() -> {
            try {
                Response<DocumentResponse> response = documentsApi.onPostDocuments(null, uriFile);

                // If the upload yields no data, the listener gets an error.
                if (response != null && response.getData() != null) {

                    UserRequest userRequest = new UserRequest();
                    // Only the avatar field is set on the request, so this update carries the new
                    // document id alone.
                    userRequest.setAvatar(response.getData().getId());

                    userApi.onPutUpdate(Integer.valueOf(userId), userRequest, new ResponseServer<Integer>() {
                        @Override
                        public void success(Integer wResponse) {
                            // The Avatar is built from the upload response captured above, not
                            // from the update result, whose Integer goes unused. For example, an
                            // upload returning id 42 gives an Avatar with id "42" and the upload's
                            // image URL.
                            Avatar avatar = new Avatar();
                            avatar.setUrlImage(response.getData().getUrlImage());
                            avatar.setId(String.valueOf(response.getData().getId()));
                            listerner.success(avatar);
                        }

                        @Override
                        public void error(ErrorResponse error) {
                            listerner.error(error);
                        }
                    });
                } else {
                    // A freshly built ErrorResponse is posted to the main thread, the same way as
                    // in the IOException case below.
                    new Handler(Looper.getMainLooper()).post(() -> listerner.error(new ErrorResponse()));
                }
            } catch (IOException e) {
                // An upload failure is logged, and the listener gets the error on the main thread,
                // where the update's callbacks also run.
                Crashlytics.logException(e);
                new Handler(Looper.getMainLooper()).post(() -> listerner.error(new ErrorResponse()));
            }
        }).start();
    }

    /**
     * The mapper combines user and place into one request. The path id comes from user.getId(),
     * which must be numeric, and the Integer from the API reaches the listener unchanged.
     */
    public void updateProfile(User user, Place place, ResponseViewListerner<Integer> listener) {
        UserRequest userRequest = userMapper.toUserRequest(user, place);
        userApi.onPutUpdate(Integer.valueOf(user.getId()), userRequest, new ResponseServer<Integer>() {
            @Override
            public void success(Integer response) {
                listener.success(response);
            }

            @Override
            public void error(ErrorResponse error) {
                listener.error(error);
            }
        });
    }
}
