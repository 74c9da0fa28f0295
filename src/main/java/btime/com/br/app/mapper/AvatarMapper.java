/*
 * Copies an avatar response's id into the Avatar and its file source into the Avatar's image URL.
 */
package btime.com.br.app.mapper;

import btime.com.br.app.model.Avatar;
import btime.com.br.core.modelresponse.AvatarResponse;

public class AvatarMapper {

    Avatar toAvatar(AvatarResponse avatarResponse) {
        Avatar avatar = new Avatar();
        avatar.setId(avatarResponse.getId());
        avatar.setUrlImage(avatarResponse.getFileSrc());
        return avatar;
    }
}
