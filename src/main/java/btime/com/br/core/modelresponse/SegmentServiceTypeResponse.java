/*
 * Links a record id to a service type id. Both are boxed Integers filled by Gson, so either may be
 * null.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class SegmentServiceTypeResponse {

    @SerializedName("id")
    private Integer id;

    @SerializedName("serviceTypeId")
    private Integer serviceTypeId;

    public Integer getId() {
        return id;
    }

    public Integer getServiceTypeId() {
        return serviceTypeId;
    }
}
