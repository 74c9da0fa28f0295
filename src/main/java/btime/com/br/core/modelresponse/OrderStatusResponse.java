/*
 * Wraps an order status whose JSON "name" is read into the Filter enum; getFilter returns
 * Filter.RECEIVED whenever that value is null.
 */
package btime.com.br.core.modelresponse;

import btime.com.br.core.enums.Filter;

import com.google.gson.annotations.SerializedName;

public class OrderStatusResponse {
    @SerializedName("name")
    private Filter filter;

    public Filter getFilter() {
        return filter == null ? Filter.RECEIVED : filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }


}
