/*
 * A new place with a name, a type and its levels.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewPlaceRequest {

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    /**
     * The field name differs from the JSON key: the list goes out as levels, so renaming the field
     * leaves the body unchanged.
     */
    @SerializedName("levels")
    private ArrayList<LevelRequest> levelRequests;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLevelRequests(ArrayList<LevelRequest> levelRequests) {
        this.levelRequests = levelRequests;
    }
}
