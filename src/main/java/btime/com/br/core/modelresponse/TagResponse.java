/*
 * A tag carries only its name, which is null when the response omits it.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class TagResponse {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
