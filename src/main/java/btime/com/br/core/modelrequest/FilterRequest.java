/*
 * Generic list query body that combines a filter object of type T under filters, a like clause,
 * and pagination settings.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterRequest<T> {

    /**
     * Has a setter but no getter in this class.
     */
    @SerializedName("filters")
    private T filter;

    @Expose
    @SerializedName("like")
    private LikeRequest likeRequest;

    @SerializedName("paginate")
    private PaginateRequest paginateRequest;

    public LikeRequest getLikeRequest() {
        return likeRequest;
    }

    public void setLikeRequest(LikeRequest likeRequest) {
        this.likeRequest = likeRequest;
    }

    public PaginateRequest getPaginateRequest() {
        return paginateRequest;
    }

    public void setPaginateRequest(PaginateRequest paginateRequest) {
        this.paginateRequest = paginateRequest;
    }

    public void setFilter(T filter) {
        this.filter = filter;
    }
}
