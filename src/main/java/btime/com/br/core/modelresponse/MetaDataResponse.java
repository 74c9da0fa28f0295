/*
 * A label and value pair, both text, that Gson fills. Either one is null when its key is missing.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class MetaDataResponse {

    @SerializedName("label")
    private String label;

    @SerializedName("value")
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
