/*
 * Logs in through AuthApi with the yearly id, password, fcmToken and remember-me flag. The
 * LoginResponse is converted into a UserSession by UserSessionMapper, and the listener receives
 * either that session or the server's ErrorResponse.
 */
package btime.com.br.app.usecase.login;

import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.mapper.UserSessionMapper;
import btime.com.br.app.model.UserSession;
import btime.com.br.core.api.auth.AuthApi;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelresponse.ErrorResponse;
import btime.com.br.core.modelresponse.LoginResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class LoginUseCase {

    @Bean
    AuthApi authApi;

    @Bean
    UserSessionMapper userSessionMapper;

    public void onLogin(String yearlyId, String password, String fcmToken, Boolean rememberMe, final ResponseViewListerner<UserSession> listener) {

        authApi.onLogin(yearlyId, password, fcmToken, rememberMe, new ResponseServer<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse) {
                // Mapping happens before the listener is called, so the view receives only the
                // UserSession and never the raw LoginResponse.
                UserSession userSession = userSessionMapper.fromLoginResponse(loginResponse);
                listener.success(userSession);
            }

            @Override
            public void error(ErrorResponse error) {
                listener.error(error);
            }
        });
    }
}
