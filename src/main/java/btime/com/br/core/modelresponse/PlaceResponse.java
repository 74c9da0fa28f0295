/*
 * A place as read from JSON: its id, name, resume, type, field values, linked companies and place
 * level. Scalar getters replace null with 0, "" or PlaceType.PLACE. The list getters return a new
 * empty list when the field is null, but that list is not kept, so additions to it are lost; use
 * the setters to attach data. The place level and its id are read from separate keys, "placeLevel"
 * and "placeLevelId", and neither getter supplies a default, so either one may be null while the
 * other is set.
 */
package btime.com.br.core.modelresponse;

import btime.com.br.core.enums.PlaceType;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlaceResponse {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("resume")
    private String resume;
    @SerializedName("type")
    private PlaceType type;
    @SerializedName("placeFieldValue")
    private ArrayList<PlaceFieldValueResponse> placeFieldValueResponse;
    @SerializedName("placeCompany")
    private ArrayList<PlaceCompanyResponse> placeCompanyResponse;
    @SerializedName("placeLevel")
    private PlaceLevelValueResponse placeLevelValueResponse;
    @SerializedName("placeLevelId")
    private Integer placeLevelId;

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


    public String getResume() {
        return resume == null ? "" : resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public PlaceType getType() {
        // A missing type, or a name Gson cannot match to a PlaceType constant, leaves the field
        // null and reads as PlaceType.PLACE.
        return type == null ? PlaceType.PLACE : type;
    }

    public void setType(PlaceType type) {
        this.type = type;
    }

    public ArrayList<PlaceFieldValueResponse> getPlaceFieldValueResponse() {
        return placeFieldValueResponse == null ? new ArrayList<PlaceFieldValueResponse>() :
                placeFieldValueResponse;
    }

    public void setPlaceFieldValueResponse(ArrayList<PlaceFieldValueResponse>
                                                   placeFieldValueResponse) {
        this.placeFieldValueResponse = placeFieldValueResponse;
    }

    public ArrayList<PlaceCompanyResponse> getPlaceCompanyResponse() {
        return placeCompanyResponse == null ? new ArrayList<PlaceCompanyResponse>() : placeCompanyResponse;
    }

    public void setPlaceCompanyResponse(ArrayList<PlaceCompanyResponse> placeCompanyResponse) {
        this.placeCompanyResponse = placeCompanyResponse;
    }

    /**
     * No fallback here, unlike the other object getters in this class: the result is null when
     * "placeLevel" was absent.
     */
    public PlaceLevelValueResponse getPlaceLevelValueResponse() {
        return placeLevelValueResponse;
    }

    public void setPlaceLevelValueResponse(PlaceLevelValueResponse placeLevelValueResponse) {
        this.placeLevelValueResponse = placeLevelValueResponse;
    }

    public Integer getPlaceLevelId() {
        return placeLevelId;
    }

    public void setPlaceLevelId(Integer placeLevelId) {
        this.placeLevelId = placeLevelId;
    }


}
