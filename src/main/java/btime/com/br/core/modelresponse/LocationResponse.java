package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

/**
 * A location checklist reply, read back from the JSON that LocationRequest writes.
 */
public class LocationResponse {

    @SerializedName("search")
    private String search;

    public String getSearch() {
        return search;
    }
}
