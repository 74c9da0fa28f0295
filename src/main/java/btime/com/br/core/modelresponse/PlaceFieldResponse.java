/*
 * Describes a place field by its name and its field type, read from "name" and "fieldType".
 * Missing values come back as "" or a new FieldTypeResponse, built on each call and not stored.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class PlaceFieldResponse {
    @SerializedName("name")
    private String name;
    @SerializedName("fieldType")
    private FieldTypeResponse fieldTypeResponse;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FieldTypeResponse getFieldTypeResponse() {
        return fieldTypeResponse == null ? new FieldTypeResponse() : fieldTypeResponse;
    }

    public void setFieldTypeResponse(FieldTypeResponse fieldTypeResponse) {
        this.fieldTypeResponse = fieldTypeResponse;
    }

}
