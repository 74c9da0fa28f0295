/*
 * Wraps an order priority whose JSON "name" is read into PriorityEnum; getName may return null.
 */
package btime.com.br.core.modelresponse;

import btime.com.br.core.enums.PriorityEnum;

import com.google.gson.annotations.SerializedName;

public class PriorityResponse {
    @SerializedName("name")
    private PriorityEnum name;

    public PriorityEnum getName() {
        return name;
    }

    public void setName(PriorityEnum name) {
        this.name = name;
    }

}
