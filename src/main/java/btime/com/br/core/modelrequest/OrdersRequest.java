/*
 * Service order search body combining pagination, a filter object, a like clause with its
 * operator, a field list, ordering and a free text search. The filter is typed by the
 * IOrderFilterRequest interface, so callers supply whichever implementation fits the query. Every
 * field has a plain getter and setter and starts null.
 */
package btime.com.br.core.modelrequest;

import btime.com.br.core.modelrequest.interfaces.IOrderFilterRequest;

import com.google.gson.annotations.SerializedName;

public class OrdersRequest {

    @SerializedName("paginate")
    private PaginateRequest paginateRequest;

    /**
     * Declared as the interface, so any implementing filter object can be set here.
     */
    @SerializedName("filters")
    private IOrderFilterRequest orderFilterRequest;

    @SerializedName("like")
    private ServiceOrderLikeRequest like;

    /**
     * Sent next to like; this class applies no default value.
     */
    @SerializedName("likeOperator")
    private String likeOperator;

    /**
     * Names of fields, sent as a JSON array under fields.
     */
    @SerializedName("fields")
    private String[] fields;

    @SerializedName("ordination")
    private OrdinationRequest ordinationRequest;

    /**
     * Free text search string, held separately from the like object.
     */
    @SerializedName("search")
    private String search;

    public PaginateRequest getPaginateRequest() {
        return paginateRequest;
    }

    public void setPaginateRequest(PaginateRequest paginateRequest) {
        this.paginateRequest = paginateRequest;
    }

    public IOrderFilterRequest getOrderFilterRequest() {
        return orderFilterRequest;
    }

    public void setOrderFilterRequest(IOrderFilterRequest orderFilterRequest) {
        this.orderFilterRequest = orderFilterRequest;
    }

    public ServiceOrderLikeRequest getLike() {
        return like;
    }

    public void setLike(ServiceOrderLikeRequest like) {
        this.like = like;
    }

    public String getLikeOperator() {
        return likeOperator;
    }

    public void setLikeOperator(String likeOperator) {
        this.likeOperator = likeOperator;
    }

    public String[] getFields() {
        return fields;
    }

    public void setFields(String[] fields) {
        this.fields = fields;
    }

    public OrdinationRequest getOrdinationRequest() {
        return ordinationRequest;
    }

    public void setOrdinationRequest(OrdinationRequest ordinationRequest) {
        this.ordinationRequest = ordinationRequest;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
