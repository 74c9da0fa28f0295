/*
 * Holds the id and image location of an avatar, filled by Gson. The id is kept here as a String.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

/**
 * fileSrc is the URL of the image.
 */
public class AvatarResponse {

    @SerializedName("id")
    private String id;

    @SerializedName("fileSrc")
    private String fileSrc;

    public String getId() {
        return id;
    }

    public String getFileSrc() {
        return fileSrc;
    }
}
