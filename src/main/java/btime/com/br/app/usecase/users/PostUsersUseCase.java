/*
 * Creates a user on the server. An optional avatar image is uploaded first, and the returned
 * document id is linked into the user request. The whole sequence runs on a new background thread,
 * so the upload, a direct call that can throw IOException, never blocks the caller. The Integer
 * returned by the create call, or an ErrorResponse, is passed to the listener.
 */
package btime.com.br.app.usecase.users;

import android.content.Context;
import android.net.Uri;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.core.api.documents.DocumentsApi;
import btime.com.br.core.api.users.UserApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.UserRequest;
import btime.com.br.core.modelresponse.DocumentResponse;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.Response;
import btime.com.br.core.wrapper.Crashlytics;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.io.IOException;

@EBean
public class PostUsersUseCase {
    @Bean
    UserApi userApi;
    @Bean
    DocumentsApi documentsApi;
    @RootContext
    Context context;


    /**
     * Returns at once, and the listener is called later from the API callback. A null companieId
     * sends no company list, and a null avatar skips the upload.
     */
    public void createUser(String name, String email, Integer specialtiesId, Integer companieId, Uri avatar, ResponseViewListerner<Integer> listerner){
        new Thread(() -> {
            Response<DocumentResponse> documentResponse = null;

            UserRequest userRequest = new UserRequest();

            if(companieId != null){
                userRequest.setComapanies(new Integer[]{companieId});
            }

            if(avatar != null){
                try {
                    // If the upload fails it is logged, and the user is still created, just
                    // without an avatar.
                    documentResponse = documentsApi.onPostDocuments("avatar", avatar);
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            }


            userRequest.setName(name);
            userRequest.setEmail(email);
            userRequest.setSpecialitiesId(specialtiesId);

            // The avatar id is set only when the upload returned a body that carries data.
            if(documentResponse != null && documentResponse.getData() != null){
                userRequest.setAvatar(documentResponse.getData().getId());
            }

            userApi.onPostCreate(userRequest, new ResponseServer<Integer>() {
                @Override
                public void success(Integer response) {
                    listerner.success(response);
                }

                @Override
                public void error(ErrorResponse error) {
                    listerner.error(error);
                }
            });
        }).start();
    }
}
