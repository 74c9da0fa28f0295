/*
 * A label and value pair fixed in the constructor; with no setters it cannot change afterwards.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class MetadataRequest {

    @SerializedName("label")
    private String label;

    @SerializedName("value")
    private String value;

    public MetadataRequest(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
