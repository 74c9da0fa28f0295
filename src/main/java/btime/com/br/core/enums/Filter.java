/*
 * Lists the status values used as filters. Gson reads and writes each constant by its
 * @SerializedName value, while getOption returns the separate string given to the constructor, so
 * callers building request text and JSON mapping use different sources.
 */
package btime.com.br.core.enums;

import com.google.gson.annotations.SerializedName;

public enum Filter {

    @SerializedName("open")
    OPEN("open"),

    @SerializedName("received")
    RECEIVED("received"),

    @SerializedName("accept")
    ACCEPT("accept"),

    @SerializedName("refused")
    REFUSED("refused"),

    @SerializedName("execution")
    EXECUTION("execution"),

    @SerializedName("pause")
    PAUSE("pause"),

    @SerializedName("unproductive")
    UNPRODUCTIVE("unproductive"),

    @SerializedName("completed")
    COMPLETED("completed"),

    @SerializedName("pending")
    PENDING("pending"),

    @SerializedName("canceled")
    CANCELED("canceled"),

    @SerializedName("server_ok")
    SERVER_OK("server_ok"),

    @SerializedName("approved")
    APPROVED("approved"),

    @SerializedName("disapproved")
    DISAPPROVED("disapproved"),

    @SerializedName("resolved")
    RESOLVED("completed"),

    @SerializedName("unresolved")
    UNRESOLVED("completed"),

    @SerializedName("actionPlan")
    ACTIONPLAN("actionPlan");

    /**
     * Fixed per constant at construction and never changed afterwards.
     */
    private String option;

    Filter(String option) {
        this.option = option;
    }

    /**
     * Returns the constructor string, not the Gson name; for most constants the two are equal, but
     * nothing ties them together.
     */
    public String getOption() {
        return this.option;
    }

    public Integer getOptionNumber() {
        return Integer.parseInt(this.option);
    }


}
