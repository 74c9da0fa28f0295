package btime.com.br.core.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Declared from the lowest to the highest priority: the ordinal is the priority id sent to the
 * server and the sort order. getOption is also the name of the priority's string resource.
 */
public enum PriorityEnum {

    @SerializedName("low")
    LOW("low"),

    @SerializedName("medium")
    MEDIUM("medium"),

    @SerializedName("high")
    HIGH("high"),

    @SerializedName("critical")
    CRITICAL("critical");

    private String option;

    PriorityEnum(String option) {
        this.option = option;
    }

    public String getOption() {
        return option;
    }
}
