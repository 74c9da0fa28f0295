/*
 * Loads the signed-in user's profile from the local Realm store and sends profile and avatar
 * changes through PutUserUseCase, reporting each outcome to the ProfileView. The lookup uses the
 * id held in Session. After a successful remote update the local record is saved before the view
 * is told, and a profile update also refreshes the session email. The collaborators are
 * package-private fields set from outside, so they must be in place before any method runs.
 */
package btime.com.br.app.presenter;

import android.net.Uri;
import android.text.TextUtils;

import btime.com.br.app.Session;
import btime.com.br.app.contract.ProfileContract;
import btime.com.br.app.database.UserDao;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.model.Avatar;
import btime.com.br.app.model.User;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.usecase.users.PutUserUseCase;
import btime.com.br.core.modelresponse.ErrorResponse;

import com.google.android.libraries.places.api.model.Place;

import io.realm.Realm;

public class ProfilePresenter extends Presenter<ProfileContract.ProfileView> implements ProfileContract.ProfilePresenter {

    PutUserUseCase putUserUseCase;
    Session session;
    UserDao userDao;

    public ProfilePresenter(){}

    @Override
    public void getUserProfile(Realm realm) {
        // With no session, neither view callback fires, so the view gets no answer.
        if (session.getUserSession() != null) {
            User user = userDao.getUser(realm,session.getUserSession().getId());
            if (user != null) {
                // Hands the view an unmanaged copy, detached from this Realm instance, so it stays
                // readable after the instance is closed.
                User userCopy = realm.copyFromRealm(user);
                getView().onGetProfileSuccess(userCopy);
            } else {
                getView().onGetProfileError();
            }
        }
    }

    @Override
    public void updateUserPhoto(final Realm realm,final User user, Uri image) {
        putUserUseCase.updateUserPhoto(user.getId(), image, new ResponseViewListerner<Avatar>() {
            @Override
            public void success(Avatar obj) {
                // Mutates the caller's User, so whoever still holds it sees the new avatar; that
                // object is then persisted.
                user.setAvatar(obj);
                userDao.save(realm, user, null);
                getView().onUserPhotoUpdatedSuccess(obj);
            }

            @Override
            public void error(ErrorResponse error) {
                getView().onUserPhotoUpdatedError();
            }
        });
    }

    @Override
    public void updateProfile(final Realm realm,final User user, Place place) {
        putUserUseCase.updateProfile(user, place, new ResponseViewListerner<Integer>() {
            @Override
            public void success(Integer obj) {
                // The Integer result is ignored; the local record is saved from the User the
                // caller passed in.
                userDao.save(realm, user, null);
                // The session email is synced only when a session exists and the new email is
                // non-empty; an empty email leaves the session value as it was.
                if (session.getUserSession()!= null && !TextUtils.isEmpty(user.getEmail())) {
                    UserSession userSession = session.getUserSession();
                    userSession.setEmail(user.getEmail());
                    session.setUserSession(userSession);
                }
                getView().onProfileUpdateSuccess(user);
            }

            @Override
            public void error(ErrorResponse error) {
                getView().onProfileUpdateError();
            }
        });
    }
}
