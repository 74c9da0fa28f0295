/*
 * Option with no setters, filled from JSON; a missing id reads as 0 and a null or empty name as an
 * empty string.
 */
package btime.com.br.core.modelresponse;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class OptionResponse {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    public Integer getId() {
        return id == null ? 0 : id;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }
}
