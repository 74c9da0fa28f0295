/*
 * Holds a device string to be sent in a request body.
 */
package btime.com.br.core.modelrequest;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceRequest {

    @Expose
    @SerializedName("device")
    private String device;

    /**
     * Returns an empty string when the field is null or zero length; the stored field itself stays
     * unchanged.
     */
    public String getDevice() {
        return TextUtils.isEmpty(device) ? "" : device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
