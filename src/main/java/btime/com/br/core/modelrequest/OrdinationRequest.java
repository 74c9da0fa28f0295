package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

/**
 * Sorts by field; type is "ASC" or "DESC".
 */
public class OrdinationRequest {

    @SerializedName("field")
    private String field;

    @SerializedName("type")
    private String type;

    public void setField(String field) {
        this.field = field;
    }

    public void setType(String type) {
        this.type = type;
    }
}
