package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

/**
 * Matches items whose name contains the text.
 */
public class LikeRequest {

    @SerializedName("name")
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
