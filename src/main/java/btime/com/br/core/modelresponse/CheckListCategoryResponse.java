/*
 * Category with no setters, filled from JSON. Its getters turn a missing id or ordination into 0
 * and a null or empty name into an empty string.
 */
package btime.com.br.core.modelresponse;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CheckListCategoryResponse {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("ordination")
    private Integer ordination;

    public Integer getId() {
        return id == null ? 0 : id;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public Integer getOrdination() {
        return ordination == null ? 0 : ordination;
    }
}
