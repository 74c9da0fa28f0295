/*
 * Filter body that always serializes serviceType.name as the action plan type, because nothing in
 * the class can change that value.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class ActionPlanServiceFilterRequest {
    private static final String ACTION_PLAN_TYPE = "action_plan";

    @SerializedName("serviceType.name")
    private String serviceType = ACTION_PLAN_TYPE;

}
