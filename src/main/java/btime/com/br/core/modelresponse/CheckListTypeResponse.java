/*
 * Pairs a checklist type id with its name, which Gson reads from the name key into a
 * CheckListTypeEnumResponse constant. A missing id reads as 0.
 */
package btime.com.br.core.modelresponse;

import btime.com.br.core.api.enums.CheckListTypeEnumResponse;

import com.google.gson.annotations.SerializedName;

public class CheckListTypeResponse {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private CheckListTypeEnumResponse checkListTypeEnumResponse;

    public Integer getId() {
        return id == null ? 0 : id;
    }

    /**
     * Returns null when the name key was absent; there is no default constant.
     */
    public CheckListTypeEnumResponse getCheckListTypeEnumResponse() {
        return checkListTypeEnumResponse;
    }

    public void setCheckListTypeEnumResponse(CheckListTypeEnumResponse checkListTypeEnumResponse) {
        this.checkListTypeEnumResponse = checkListTypeEnumResponse;
    }
}
