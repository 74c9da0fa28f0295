/*
 * Generic envelope around a server reply, holding the payload under "result" plus a status flag,
 * message and code. A missing status reads as false, and message and code come back trimmed, or as
 * "" when null or empty.
 */
package btime.com.br.core.modelresponse;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Response<MODEL_RESPONSE> {

    @SerializedName("result")
    private MODEL_RESPONSE data;

    @SerializedName("status")
    private Boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("code")
    private String code;

    public boolean isStatus() {
        return status != null && status;
    }

    public String getMessage() {
        return TextUtils.isEmpty(message) ? "" : message.trim();
    }

    public String getCode() {
        return TextUtils.isEmpty(code) ? "" : code.trim();
    }

    /**
     * No default here: the payload is null when "result" was missing.
     */
    public MODEL_RESPONSE getData() {
        return data;
    }

    public void setData(MODEL_RESPONSE data) {
        this.data = data;
    }

}
