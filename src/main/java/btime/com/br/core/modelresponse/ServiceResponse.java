/*
 * Holds one service record as Gson fills it from the annotated JSON keys, with its nested
 * companies, service type and checklists. Text getters turn a null or empty value into "", date
 * getters return the current time when a date is missing, and the Boolean flags read as false when
 * absent. The nested lists and service type are returned as stored, so they can be null.
 */
package btime.com.br.core.modelresponse;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class ServiceResponse {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("createdAt")
    private Date createdAt;

    @SerializedName("updatedAt")
    private Date updatedAt;

    /**
     * Boxed so that a missing JSON key leaves null rather than false, which isEnabled then folds
     * into false.
     */
    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("deleted")
    private Boolean deleted;

    @SerializedName("companies")
    private ArrayList<CompanyResponse> companies;

    @SerializedName("serviceType")
    private ServiceTypeResponse serviceTypeResponse;

    @SerializedName("checkLists")
    private ArrayList<CheckListResponse> checkListResponses;

    public String getId() {
        return (TextUtils.isEmpty(id)) ? "" : id;
    }
    public void setId(String _id) {
        this.id = _id;
    }
    public String getName() {
        return (TextUtils.isEmpty(name)) ? "" : name;
    }
    public void setName(String _name) {
        this.name = _name;
    }
    public String getDescription() {
        return (TextUtils.isEmpty(description)) ? "" : description;
    }
    public void setDescription(String _description) {
        this.description = _description;
    }
    /**
     * When no date is stored, each call builds a new Date, so two calls can return different
     * instants.
     */
    public Date getCreatedAt() {
        return this.createdAt == null ? new Date() : this.createdAt;
    }
    public void setCreatedAt(Date _createdAt) {
        this.createdAt = _createdAt;
    }
    public Date getUpdatedAt() {
        return this.updatedAt == null ? new Date() : this.updatedAt;
    }
    public void setUpdatedAt(Date _updatedAt) {
        this.updatedAt = _updatedAt;
    }
    /**
     * A stored false and a missing key give the same result here.
     */
    public boolean isEnabled() {
        return this.enabled != null && this.enabled;
    }
    public void setEnabled(boolean _enabled) {
        this.enabled = _enabled;
    }
    public boolean isDeleted() {
        return this.deleted != null && this.deleted;
    }
    public void setDeleted(boolean _deleted) {
        this.deleted = _deleted;
    }
    /**
     * Returns null when the JSON had no companies key, so callers must check before iterating.
     */
    public ArrayList<CompanyResponse> getCompanies() {
        return companies;
    }
    public void setCompanies(ArrayList<CompanyResponse> companies) {
        this.companies = companies;
    }
    public ServiceTypeResponse getServiceTypeResponse() {
        return serviceTypeResponse;
    }
    public void setServiceTypeResponse(ServiceTypeResponse serviceTypeResponse) {
        this.serviceTypeResponse = serviceTypeResponse;
    }
    public ArrayList<CheckListResponse> getCheckListResponses() {
        return checkListResponses;
    }
    public void setCheckListResponses(ArrayList<CheckListResponse> checkListResponses) {
        this.checkListResponses = checkListResponses;
    }
}
