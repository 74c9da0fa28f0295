/*
 * Id and name of a place plus its nested level, which Gson builds from the "level" object.
 * getLevelResponse returns null when that object is absent.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class PlaceLevelResponse {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("level")
    private LevelResponse levelResponse;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public LevelResponse getLevelResponse() {
        return levelResponse;
    }
}
