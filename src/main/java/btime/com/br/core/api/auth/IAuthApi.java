/*
 * Contract for the auth operations. Login results arrive through the listener, while logout gives
 * nothing back to the caller.
 */
package btime.com.br.core.api.auth;

import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelresponse.LoginResponse;
import btime.com.br.core.modelresponse.RegisterResponse;

public interface IAuthApi {

    void onRegister(ResponseServer<RegisterResponse> responseServer);

    void onLogin(String workspace, String email, String password,Boolean forceLogin, ResponseServer<LoginResponse> responseServer);

    void onLogout();
}
