/*
 * Holds one value of a place field, together with its id and the PlaceFieldResponse that defines
 * it. A null id reads as 0, a null value as "", and a missing definition as a new
 * PlaceFieldResponse.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class PlaceFieldValueResponse {
    @SerializedName("id")
    private Integer id;
    /**
     * Declared as Object, so Gson chooses the runtime type from the JSON: a String, Double,
     * Boolean, List or Map. Callers must check the type before casting.
     */
    @SerializedName("value")
    private Object value;
    @SerializedName("placeField")
    private PlaceFieldResponse placeFieldResponse;

    public Integer getId() {
        return id == null ? 0 : id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Object getValue() {
        return value == null ? "" : value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public PlaceFieldResponse getPlaceFieldResponse() {
        return placeFieldResponse == null ? new PlaceFieldResponse() : placeFieldResponse;
    }

    public void setPlaceFieldResponse(PlaceFieldResponse placeFieldResponse) {
        this.placeFieldResponse = placeFieldResponse;
    }

}
