/*
 * Write-only filter that selects places by enabled state and place type.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class LevelFilterRequest {

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("placeType")
    private String placeType;

    /**
     * Takes a primitive, so once it is called, enabled holds true or false, and no setter returns
     * it to null.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPlaceType(String placeType) {
        this.placeType = placeType;
    }
}
