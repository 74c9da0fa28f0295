/*
 * Names the kinds of field a place can hold. Gson maps each constant through @SerializedName,
 * while getOption returns the constructor string, which is kept separately and need not match it
 * in case.
 */
package btime.com.br.core.enums;

import com.google.gson.annotations.SerializedName;

public enum PlaceFieldType {

    @SerializedName("email")
    EMAIL("email"),

    @SerializedName("address")
    ADDRESS("address"),

    @SerializedName("integer")
    INTEGER("integer"),

    @SerializedName("text")
    TEXT("text"),

    @SerializedName("float")
    FLOAT("float"),

    @SerializedName("phoneNumber")
    PHONENUMBER("phonenumber");

    private String option;

    PlaceFieldType(String option) {
        this.option = option;
    }

    public String getOption() {
        return option;
    }
}
