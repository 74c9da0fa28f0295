/*
 * One named level of a place, with a level id and a parent id; NewPlaceRequest sends a list of
 * these.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class LevelRequest {

    @SerializedName("levelId")
    private Integer levelId;

    @SerializedName("name")
    private String name;

    @SerializedName("parentId")
    private Integer parentId;

    public void setLevelId(Integer levelId) {
        this.levelId = levelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }
}
