package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

/**
 * data is a JSON text naming what the code points to; type says what kind of object that is.
 * A missing enabled or activated reads as false.
 */
public class QRCodeResponse {

    @SerializedName("id")
    private Integer id;

    @SerializedName("data")
    private String data;

    @SerializedName("type")
    private String type;

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("activated")
    private Boolean activated;

    public Integer getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled != null && enabled;
    }

    public boolean isActivated() {
        return activated != null && activated;
    }
}
