/*
 * The profile presenter reads, updates and re-photos the user through a Realm, with a success and
 * an error callback for each.
 */
package btime.com.br.app.contract;

import android.net.Uri;

import btime.com.br.app.model.Avatar;
import btime.com.br.app.model.User;

import com.google.android.libraries.places.api.model.Place;

import io.realm.Realm;

public interface ProfileContract {

    interface ProfileView {
        void onGetProfileSuccess(User user);
        void onProfileUpdateSuccess(User user);
        /**
         * A photo update returns an Avatar, not the whole User.
         */
        void onUserPhotoUpdatedSuccess(Avatar avatar);

        void onGetProfileError();
        void onProfileUpdateError();
        void onUserPhotoUpdatedError();
    }

    interface ProfilePresenter {
        /**
         * place is the Google Places model.
         */
        void updateProfile(Realm mRealm, User user, Place place);
        void updateUserPhoto(Realm mRealm, User user, Uri uri);
        void getUserProfile(Realm mRealm);
    }
}
