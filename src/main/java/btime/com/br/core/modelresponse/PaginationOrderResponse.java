/*
 * Carries one page of orders, with "count" read into count and "rows" into an ArrayPaginationList
 * of OrderResponse; both getters substitute 0 or a new, unstored empty list for missing values.
 */
package btime.com.br.core.modelresponse;

import btime.com.br.core.model.ArrayPaginationList;

import com.google.gson.annotations.SerializedName;

public class PaginationOrderResponse {
    @SerializedName("count")
    private Integer count;
    @SerializedName("rows")
    private ArrayPaginationList<OrderResponse> orderResponses;

    public int getCount() {
        return count == null ? 0 : count;
    }

    public ArrayPaginationList<OrderResponse> getOrderResponses() {
        return orderResponses == null ? new ArrayPaginationList<OrderResponse>() : orderResponses;
    }

}
