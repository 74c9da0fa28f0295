/*
 * One node in a chain of place levels, each with an id, a name, a LevelResponse and an optional
 * parent of the same type. Id, name and level fall back to 0, "" and a new LevelResponse.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class PlaceLevelValueResponse {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("level")
    private LevelResponse levelResponse;
    /**
     * Gson fills this recursively from the nested "parent" object, so a whole ancestor chain is
     * built at parse time.
     */
    @SerializedName("parent")
    private PlaceLevelValueResponse parentResponse;

    public Integer getId() {
        return id == null ? 0 : id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LevelResponse getLevelResponse() {
        return levelResponse == null ? new LevelResponse() : levelResponse;
    }

    public void setLevelResponse(LevelResponse levelResponse) {
        this.levelResponse = levelResponse;
    }

    /**
     * Null at the top of the chain; code walking upward must stop when this returns null.
     */
    public PlaceLevelValueResponse getParentResponse() {
        return parentResponse;
    }

    public void setParentResponse(PlaceLevelValueResponse parentResponse) {
        this.parentResponse = parentResponse;
    }

}
