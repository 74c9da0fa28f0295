/*
 * Sends a password recovery request for an email and yearly id through UserApi. The raw success
 * object or the ErrorResponse is forwarded to the view listener.
 */
package btime.com.br.app.usecase.login;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.core.api.users.UserApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelresponse.ErrorResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class ForgotPasswordUseCase {

    @Bean
    UserApi userApi;

    /**
     * Raw ResponseServer and listener types are used, so the success payload passes through
     * untyped and the listener receives whatever object UserApi delivers.
     */
    @SuppressWarnings("unchecked")
    public void onRecoveryPassword(String email, String yearlyId, final ResponseViewListerner listerner) {
        userApi.onRecoveryPassword(email, yearlyId, new ResponseServer() {
            @Override
            public void success(Object success) {
                listerner.success(success);
            }

            @Override
            public void error(ErrorResponse error) {
                listerner.error(error);
            }
        });
    }

}
