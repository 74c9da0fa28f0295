/*
 * Sends a password change request built from the current, new and confirmation passwords and
 * relays the outcome to the listener.
 */
package btime.com.br.app.usecase.users;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.core.api.users.UserApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelrequest.ChangePasswordRequest;
import btime.com.br.core.modelresponse.ErrorResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class PutChangePasswordUseCase {

    @Bean
    UserApi userApi;

    /**
     * The code does not compare newPassword with confirmPassword; all three are sent as given.
     * Because the listener and ResponseServer are raw types, success forwards whatever Object the
     * API returns without a type check.
     */
    public void changePassword(String currentPassword, String newPassword, String confirmPassword, ResponseViewListerner listener) {
        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
        changePasswordRequest.setCurrentPassword(currentPassword);
        changePasswordRequest.setNewPassword(newPassword);
        changePasswordRequest.setConfirmPassword(confirmPassword);

        userApi.changePassword(changePasswordRequest, new ResponseServer() {
            @Override
            public void success(Object response) {
                listener.success(response);
            }

            @Override
            public void error(ErrorResponse error) {
                listener.error(error);
            }
        });
    }
}
