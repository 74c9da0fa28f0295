/*
 * Sends the given device token to UserApi for the user held in the session, and does nothing when
 * the session holds no user.
 */
package btime.com.br.app.usecase.users;

import btime.com.br.app.Session;
import btime.com.br.core.api.users.UserApi;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class UpdateDeviceUserCase {
    @Bean
    UserApi userApi;
    @Bean
    Session session;

    public void updateDevice(String token) {
        if (session.getUserSession() != null) {
            // No callback is passed, so the caller gets no result or error from this call.
            userApi.updateDevice(session.getUserSession().getId(), token);
        }
    }
}
