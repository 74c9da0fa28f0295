/*
 * Wraps a place field type read from the name key; when it is absent, getName falls back to
 * PlaceFieldType.TEXT.
 */
package btime.com.br.core.modelresponse;

import btime.com.br.core.enums.PlaceFieldType;

import com.google.gson.annotations.SerializedName;

public class FieldTypeResponse {

    @SerializedName("name")
    private PlaceFieldType name;

    public PlaceFieldType getName() {
        return name == null ? PlaceFieldType.TEXT : name;
    }

    public void setName(PlaceFieldType name) {
        this.name = name;
    }
}
