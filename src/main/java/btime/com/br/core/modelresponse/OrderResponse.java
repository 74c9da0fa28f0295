/*
 * Holds one order as Gson builds it from JSON, with each annotated field filled from the key named
 * in its annotation and left null when that key is absent. The getters handle missing values in
 * three ways. Some substitute a default: "" for text, the current time for the creation date,
 * false for flags, or a new empty object or list. Others return null as is. Most defaults are made
 * fresh on each call and never stored, so changes made to them are lost, except for the checklist
 * list, which is kept in the field the first time it is read.
 */
package btime.com.br.core.modelresponse;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class OrderResponse {
    @SerializedName("id")
    private Integer id;

    @SerializedName("description")
    private String description;

    @SerializedName("createdAt")
    private Date createdAt;

    @SerializedName("scheduling")
    private Date scheduling;

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("deleted")
    private Boolean deleted;

    @SerializedName("user")
    private UserResponse userResponse;

    @SerializedName("service")
    private ServiceResponse serviceResponse;

    /**
     * This is the only field here without a SerializedName, so Gson takes its JSON key from the
     * field name under whatever naming policy the parser is configured with.
     */
    private ArrayList<CheckListResponse> checkListResponse;

    @SerializedName("serviceStatus")
    private OrderStatusResponse orderStatusResponse;

    @SerializedName("serviceId")
    private String serviceId;

    @SerializedName("yearlyId")
    private String yearlyId;

    @SerializedName("address")
    private AddressResponse addressResponse;

    @SerializedName("endDate")
    private Date endDate;

    @SerializedName("company")
    private CompanyResponse companyResponse;

    @SerializedName("resumeToken")
    private String resumeToken;

    @SerializedName("priority")
    private PriorityResponse priorityResponse;

    @SerializedName("asset")
    private AssetResponse assetResponse;

    @SerializedName("customer")
    private CustomerResponse customerResponse;

    @SerializedName("customerCode")
    private String customerCode;

    @SerializedName("snapshot")
    private SnapshotResponse snapshotResponse;

    @SerializedName("type")
    private String type;

    @SerializedName("place")
    private PlaceResponse placeResponse;

    @SerializedName("serviceOrderTag")
    private ArrayList<ServiceOrderTagResponse> serviceOrderTagResponses;

    @SerializedName("placeId")
    private Integer placeId;

    @SerializedName("documents")
    private ArrayList<DocumentResponse> documentResponses;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDescription() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so callers always get
        // a non-null String; text made only of spaces is returned unchanged.
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getCreatedAt() {
        // A missing creation date is replaced by the current time, built as a new Date on every
        // call and not stored, so two calls on the same order can return different instants.
        return createdAt == null ? new Date() : createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * No fallback: this returns null when the JSON had no scheduling value, so callers must check
     * before formatting it.
     */
    public Date getScheduling() {
        return scheduling;
    }

    public void setScheduling(Date scheduling) {
        this.scheduling = scheduling;
    }

    public boolean isEnabled() {
        // A missing or null flag reads as false; the field stays null until setEnabled is called.
        return enabled != null && enabled;
    }

    /**
     * Takes a primitive, so once this is called the field holds true or false and can no longer be
     * null.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDeleted() {
        return deleted != null && deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public CustomerResponse getCustomerResponse() {
        // A missing customer yields a new empty CustomerResponse on each call that is never
        // cached, so edits to it are discarded; use setCustomerResponse to attach one.
        return customerResponse == null ? new CustomerResponse() : customerResponse;
    }

    public void setCustomerResponse(CustomerResponse customerResponse) {
        this.customerResponse = customerResponse;
    }

    public UserResponse getUserResponse() {
        return userResponse == null ? new UserResponse() : userResponse;
    }

    public void setUserResponse(UserResponse userResponse) {
        this.userResponse = userResponse;
    }

    public ServiceResponse getServiceResponse() {
        return serviceResponse == null ? new ServiceResponse() : serviceResponse;
    }

    public void setServiceResponse(ServiceResponse serviceResponse) {
        this.serviceResponse = serviceResponse;
    }

    public ArrayList<CheckListResponse> getCheckListResponse() {
        // Unlike the other getters, the empty list is stored in the field, so items added to the
        // returned list stay with this order and later calls see them.
        if (checkListResponse == null) {
            checkListResponse = new ArrayList<>();
        }
        return checkListResponse;
    }

    public void setCheckListResponse(ArrayList<CheckListResponse> checkListResponse) {
        this.checkListResponse = checkListResponse;
    }

    public OrderStatusResponse getOrderStatusResponse() {
        return orderStatusResponse == null ? new OrderStatusResponse() : orderStatusResponse;
    }

    public void setOrderStatusResponse(OrderStatusResponse orderStatusResponse) {
        this.orderStatusResponse = orderStatusResponse;
    }

    public String getServiceId() {
        return TextUtils.isEmpty(serviceId) ? "" : serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getYearlyId() {
        // Returns null when absent, whereas getServiceId returns "".
        return yearlyId;
    }

    public void setYearlyId(String yearlyId) {
        this.yearlyId = yearlyId;
    }

    public AddressResponse getAddressResponse() {
        return addressResponse == null ? new AddressResponse() : addressResponse;
    }

    public void setAddressResponse(AddressResponse addressResponse) {
        this.addressResponse = addressResponse;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public CompanyResponse getCompanyResponse() {
        // Returns null when absent, unlike getCustomerResponse, getUserResponse and
        // getAddressResponse, which never return null.
        return companyResponse;
    }

    public void setCompanyResponse(CompanyResponse companyResponse) {
        this.companyResponse = companyResponse;
    }

    public String getResumeToken() {
        return resumeToken;
    }

    public void setResumeToken(String resumeToken) {
        this.resumeToken = resumeToken;
    }

    public PriorityResponse getPriorityResponse() {
        return priorityResponse == null ? new PriorityResponse() : priorityResponse;
    }

    public void setPriorityResponse(PriorityResponse priorityResponse) {
        this.priorityResponse = priorityResponse;
    }

    public AssetResponse getAssetResponse() {
        return assetResponse == null ? new AssetResponse() : assetResponse;
    }

    public void setAssetResponse(AssetResponse assetResponse) {
        this.assetResponse = assetResponse;
    }

    public String getCustomerCode() {
        return TextUtils.isEmpty(customerCode) ? "" : customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public SnapshotResponse getSnapshotResponse() {
        // getSnapshotResponse, getType, getPlaceResponse and getPlaceId all pass null through when
        // the JSON lacked the value.
        return snapshotResponse;
    }

    public void setSnapshotResponse(SnapshotResponse snapshotResponse) {
        this.snapshotResponse = snapshotResponse;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PlaceResponse getPlaceResponse() {
        return placeResponse;
    }

    public void setPlaceResponse(PlaceResponse placeResponse) {
        this.placeResponse = placeResponse;
    }

    public ArrayList<ServiceOrderTagResponse> getServiceOrderTagResponses() {
        // The empty list built here is not stored: when the field is null, anything added to the
        // result is lost, and the same holds for getDocumentResponses.
        return serviceOrderTagResponses == null ? new ArrayList<ServiceOrderTagResponse>() : serviceOrderTagResponses;
    }

    public void setServiceOrderTagResponses(ArrayList<ServiceOrderTagResponse> serviceOrderTagResponses) {
        this.serviceOrderTagResponses = serviceOrderTagResponses;
    }

    public Integer getPlaceId() {
        return placeId;
    }

    public void setPlaceId(Integer placeId) {
        this.placeId = placeId;
    }

    public ArrayList<DocumentResponse> getDocumentResponses() {
        return documentResponses == null ? new ArrayList<DocumentResponse>() : documentResponses;
    }

    public void setDocumentResponses(ArrayList<DocumentResponse> documentResponses) {
        this.documentResponses = documentResponses;
    }

}
