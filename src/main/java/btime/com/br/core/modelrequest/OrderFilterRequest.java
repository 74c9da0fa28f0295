/*
 * Narrows orders by statuses, a company and an order id; as an IOrderFilterRequest it can go
 * wherever that interface is taken.
 */
package btime.com.br.core.modelrequest;

import btime.com.br.core.modelrequest.interfaces.IOrderFilterRequest;

import com.google.gson.annotations.SerializedName;

public class OrderFilterRequest implements IOrderFilterRequest {

    /**
     * An array, so several statuses can match at once.
     */
    @SerializedName("status")
    private String[] status;

    @SerializedName("companyId")
    private Integer companyId;

    @SerializedName("id")
    private Integer id;

    public void setStatus(String[] status) {
        this.status = status;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
