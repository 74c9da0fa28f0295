package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

/**
 * An option of an integration list: key is sent back when chosen, label is shown.
 */
public class ItemResponse {

    @SerializedName("key")
    private String key;

    @SerializedName("label")
    private String label;

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
}
