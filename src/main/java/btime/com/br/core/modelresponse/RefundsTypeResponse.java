/*
 * Id and name of a refunds type filled by Gson, with the id read as a String.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class RefundsTypeResponse {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
