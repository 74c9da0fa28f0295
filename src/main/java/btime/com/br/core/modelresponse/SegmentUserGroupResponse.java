/*
 * Links a record id to a user group id. Both are boxed Integers that stay null when missing.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class SegmentUserGroupResponse {

    @SerializedName("id")
    private Integer id;

    @SerializedName("userGroupId")
    private Integer userGroupId;

    public Integer getId() {
        return id;
    }

    public Integer getUserGroupId() {
        return userGroupId;
    }
}
