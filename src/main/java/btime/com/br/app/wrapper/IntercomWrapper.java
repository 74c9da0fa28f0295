/*
 * Static helpers that pass user identity, profile details, messenger display and logout on to the
 * Intercom client singleton.
 */
package btime.com.br.app.wrapper;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

public class IntercomWrapper {

    public static void registerUser(String refField, String field) {
        // The user id is both arguments joined by a hyphen, e.g. refField "a" and field "7" give
        // "a-7".
        Registration user = Registration.create().withUserId(String.format("%s-%s", refField, field));
        Intercom.client().registerIdentifiedUser(user);
    }

    public static void updateUser(String name, String email) {
        UserAttributes userAttributes = new UserAttributes.Builder()
                                            .withName(name)
                                            .withEmail(email)
                                            .build();
        // Applies the name and email to whatever user the Intercom client currently has
        // registered.
        Intercom.client().updateUser(userAttributes);
    }

    public static void showMessenger() {
        Intercom.client().displayMessenger();
    }

    public static void logout() {
        Intercom.client().logout();
    }

}
