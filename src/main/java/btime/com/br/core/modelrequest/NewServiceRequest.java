/*
 * Body of a service order, in which callers set only the fields they have. It can carry a placeId,
 * a full address and a newPlace at the same time; which of these the server uses is not decided
 * here.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A new service order, or the changes to one. scheduling is "yyyy-MM-dd HH:mm" in UTC.
 */
public class NewServiceRequest {

    @SerializedName("customerId")
    private Integer customerId;

    /**
     * serviceId and userId are Strings while the other ids are Integers, so these two go out as
     * JSON strings.
     */
    @SerializedName("serviceId")
    private String serviceId;

    @SerializedName("userId")
    private String userId;

    @SerializedName("priorityId")
    private Integer priorityId;

    @SerializedName("assetId")
    private Integer assetId;

    @SerializedName("placeId")
    private Integer placeId;

    @SerializedName("companyId")
    private Integer companyId;

    /**
     * Nested objects serialize as nested JSON: the address as an object, the new place with its
     * levels list inside it.
     */
    @SerializedName("address")
    private AddressRequest address;

    @SerializedName("scheduling")
    private String scheduling;

    @SerializedName("description")
    private String description;

    @SerializedName("status")
    private String status;

    /**
     * The JSON keys newPlace and metadata differ from the field names, so renaming these fields
     * leaves the body unchanged.
     */
    @SerializedName("newPlace")
    private NewPlaceRequest newPlaceRequest;

    /**
     * Each entry becomes one label and value object in a JSON array; a null list leaves the key
     * out under a default Gson.
     */
    @SerializedName("metadata")
    private ArrayList<MetadataRequest> metadataRequests;

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPriorityId(Integer priorityId) {
        this.priorityId = priorityId;
    }

    public void setAssetId(Integer assetId) {
        this.assetId = assetId;
    }

    public void setPlaceId(Integer placeId) {
        this.placeId = placeId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setAddress(AddressRequest address) {
        this.address = address;
    }

    public void setScheduling(String scheduling) {
        this.scheduling = scheduling;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setNewPlaceRequest(NewPlaceRequest newPlaceRequest) {
        this.newPlaceRequest = newPlaceRequest;
    }

    public void setMetadataRequests(ArrayList<MetadataRequest> metadataRequests) {
        this.metadataRequests = metadataRequests;
    }
}
