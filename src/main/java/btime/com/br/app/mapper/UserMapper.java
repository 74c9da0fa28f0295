/*
 * Turns server user responses into local User models, and local User data into UserRequest bodies.
 * The list overload maps each response through the single-response toUser and saves every result
 * with BaseDao on a background thread. It then hands the list to a MapperListerner on the main
 * thread. Avatar and address conversion go to AvatarMapper and AddressMapper, and a Places Place
 * can supply the request's address. UserMapper_.init_ fills the four fields, so instances must
 * come from UserMapper_.getInstance_.
 */
package btime.com.br.app.mapper;

import android.content.Context;
import android.os.Handler;

import btime.com.br.app.database.BaseDao;
import btime.com.br.app.listerner.MapperListerner;
import btime.com.br.app.model.User;
import btime.com.br.core.modelrequest.AddressRequest;
import btime.com.br.core.modelrequest.UserRequest;
import btime.com.br.core.modelresponse.UserResponse;
import btime.com.br.core.wrapper.Crashlytics;

import com.google.android.libraries.places.api.model.Place;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;

public class UserMapper {

    /**
     * Package-private so the generated subclass can assign it, like the three fields below; each
     * stays null until init_ has run.
     */
    AddressMapper addressMapper;

    AvatarMapper avatarMapper;

    BaseDao baseDao;

    Context context;

    // Maps and saves on a worker thread, then reports the result on the main looper.
    public void toUser(ArrayList<UserResponse> usersResponse, final MapperListerner<ArrayList<User>> listerner) {
        new Thread(() -> {
            // One Realm from BaseDao serves every save in the loop and is closed before the result
            // is posted, so it never leaves the worker thread that opened it.
            Realm realm = baseDao.getInstance();
            ArrayList<User> users = new ArrayList<>();
            for (UserResponse userResponse : usersResponse) {
                User user = toUser(userResponse);
                baseDao.save(realm, user, null);
                users.add(user);
            }
            realm.close();
            // A Handler on the context's main looper makes onComplete run on the UI thread; an
            // empty input list still posts an empty list.
            new Handler(context.getMainLooper()).post(() -> {
                listerner.onComplete(users);
            });
        }).start();
    }

    public User toUser(UserResponse userResponse) {
        User user = new User();
        user.setId(userResponse.getId());
        user.setName(userResponse.getName());
        user.setEmail(userResponse.getEmail());
        user.setCpf(userResponse.getCpf());
        user.setRg(userResponse.getRg());
        user.setBirthDate(userResponse.getBirthDate());
        user.setGenre(userResponse.getGenre());
        user.setPhoneNumber(userResponse.getPhoneNumber());
        user.setCellNumber(userResponse.getCellNumber());
        user.setGroupId(userResponse.getGroupId());
        // Avatar, role and address are set only when the response carries them, and for the role
        // only its name is kept.
        if (userResponse.getAvatarResponse() != null) {
            user.setAvatar(avatarMapper.toAvatar(userResponse.getAvatarResponse()));
        }
        if (userResponse.getRoleResponse() != null) {
            user.setRole(userResponse.getRoleResponse().getName());
        }
        if (userResponse.getAddressResponse() != null) {
            user.setAddress(addressMapper.fromAddressResponse(userResponse.getAddressResponse()));
        }
        return user;
    }

    public UserRequest toUserRequest(User user, Place place) {
        UserRequest userRequest = new UserRequest();
        userRequest.setName(user.getName());
        userRequest.setEmail(user.getEmail());
        userRequest.setBirthDate(user.getBirthDate());
        userRequest.setPhoneNumber(user.getPhoneNumber());
        userRequest.setCellNumber(user.getCellNumber());
        // Without a place no address is sent; if the place conversion fails, the address request
        // is set to null.
        if (place != null) {
            userRequest.setAddressRequest(placeToAddressRequest(place));
        }
        return userRequest;
    }

    private AddressRequest placeToAddressRequest(Place place){
        // An IOException from the address lookup is logged through the Crashlytics wrapper, and
        // the method returns null instead of throwing.
        try {
            return addressMapper.placeToAdressRequest(place, context);
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
        return null;
    }
}
