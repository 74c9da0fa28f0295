package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

/**
 * The type, model or factory of an asset.
 */
public class AssetSubitemResponse {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
