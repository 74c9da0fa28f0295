/*
 * The page number and the page size; both are boxed, so a request can leave either unset.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

/**
 * Pages start at 1.
 */
public class PaginateRequest {

    @SerializedName("page")
    private Integer page;

    @SerializedName("limit")
    private Integer limit;

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
