/*
 * Request body that names an avatar by id and a file source string, both filled through setters
 * after the empty constructor.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class AvatarRequest {

    @SerializedName("avatarId")
    private Integer avatarId;

    /**
     * Holds the file location exactly as given; the setter does not check its format.
     */
    @SerializedName("fileSrc")
    private String fileSrc;

    public AvatarRequest() {
    }

    public Integer getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(Integer avatarId) {
        this.avatarId = avatarId;
    }

    public String getFileSrc() {
        return fileSrc;
    }

    public void setFileSrc(String fileSrc) {
        this.fileSrc = fileSrc;
    }
}
