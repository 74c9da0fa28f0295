/*
 * Body for a new action plan: a description plus the ids of a service and a user, sent under the
 * keys the annotations fix.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class ActionPlanRequest {

    @SerializedName("description")
    private String description;

    @SerializedName("serviceId")
    private Integer serviceId;

    @SerializedName("userId")
    private Integer userId;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
