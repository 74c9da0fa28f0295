package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

/**
 * The value of a location checklist reply.
 */
public class LocationRequest {

    @SerializedName("search")
    private String search;

    public void setSearch(String search) {
        this.search = search;
    }
}
