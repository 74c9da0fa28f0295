/*
 * Gson fills the id and name from the response. There are no setters, and absent keys leave the
 * getters returning null.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

/**
 * The parent customer of a customer.
 */
public class HeadquarterResponse {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
