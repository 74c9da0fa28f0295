/*
 * Distinguishes a person from a place, mapped by Gson through @SerializedName and exposed as text
 * by getOption.
 */
package btime.com.br.core.enums;

import com.google.gson.annotations.SerializedName;

public enum PlaceType {

    @SerializedName("person")
    PERSON("person"),

    @SerializedName("place")
    PLACE("place");

    private String option;

    PlaceType(String option) {
        this.option = option;
    }

    public String getOption() {
        return option;
    }
}
