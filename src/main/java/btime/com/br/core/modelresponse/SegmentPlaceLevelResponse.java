/*
 * Links a segment entry to a place level through both a nested "placeLevel" object and a separate
 * "placeLevelId". Getters return raw fields, so the object, the id or both may be null
 * independently.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class SegmentPlaceLevelResponse {
    @SerializedName("id")
    private Integer id;
    @SerializedName("placeLevel")
    private PlaceLevelResponse placeLevelResponse;
    @SerializedName("placeLevelId")
    private Integer placeLevelId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public PlaceLevelResponse getPlaceLevelResponse() {
        return placeLevelResponse;
    }

    public void setPlaceLevelResponse(PlaceLevelResponse placeLevelResponse) {
        this.placeLevelResponse = placeLevelResponse;
    }

    public Integer getPlaceLevelId() {
        return placeLevelId;
    }

    public void setPlaceLevelId(Integer placeLevelId) {
        this.placeLevelId = placeLevelId;
    }

}
