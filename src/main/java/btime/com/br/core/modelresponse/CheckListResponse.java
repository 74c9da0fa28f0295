/*
 * Describes one checklist item parsed from JSON: its category, type, options, reply, and flags for
 * requirements, photos, annotations and action plans. Items nest through the checkLists key, so a
 * response forms a tree of this same class. The getters treat null differently. Some return
 * defaults: 0, an empty string, false, the current date or a new object. The getters for required,
 * allowNull, the photo and annotation flags, both ordinations and the photo count return null when
 * the key was absent, so callers must check before unboxing.
 */
package btime.com.br.core.modelresponse;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class CheckListResponse {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("checkListCategory")
    private CheckListCategoryResponse checkListCategory;

    @SerializedName("checkListType")
    private CheckListTypeResponse checkListTypeResponse;

    @SerializedName("createdAt")
    private Date createdAt;

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("deleted")
    private Boolean deleted;

    /**
     * This list may stay null after parsing until getCheckListOptions creates it.
     */
    @SerializedName("checkListOptions")
    private ArrayList<OptionResponse> checkListOptions;

    @SerializedName("required")
    private Boolean required;

    @SerializedName("allowNull")
    private Boolean allowNull;

    @SerializedName("photoRequired")
    private Boolean photoRequired;

    @SerializedName("annotationRequired")
    private Boolean annotationRequired;

    @SerializedName("ordination")
    private Integer ordination;

    @SerializedName("categoryOrdination")
    private Integer categoryOrdination;

    @SerializedName("quantityOfPhotos")
    private Integer quantityOfPhotos;

    @SerializedName("photosFromGallery")
    private Boolean photosFromGallery;

    @SerializedName("photoEnabled")
    private Boolean photoEnabled;

    @SerializedName("annotationEnabled")
    private Boolean annotationEnabled;

    /**
     * Child items of the same type; the JSON key is checkLists, not children.
     */
    @SerializedName("checkLists")
    private ArrayList<CheckListResponse> children;

    @SerializedName("expectedCheckboxReply")
    private String expectedCheckboxReply;

    @SerializedName("requestUrl")
    private String requestUrl;

    @SerializedName("responseUrl")
    private String responseUrl;

    @SerializedName("reply")
    private ReplyResponse replyResponse;

    @SerializedName("actionPlanRequired")
    private Boolean actionPlanRequired;

    @SerializedName("actionPlanEnabled")
    private Boolean actionPlanEnabled;

    /**
     * An absent id reads as 0, so a real id of 0 cannot be told apart from a missing one.
     */
    public Integer getId() {
        return id == null ? 0 : id;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so callers never get null back.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /**
     * The category and type getters return null when absent, unlike the reply getter.
     */
    public CheckListCategoryResponse getCheckListCategory() {
        return checkListCategory;
    }

    public CheckListTypeResponse getCheckListTypeResponse() {
        return checkListTypeResponse;
    }

    /**
     * A missing date is replaced by the current time on each call, so two calls can return
     * different values, and none is stored.
     */
    public Date getCreatedAt() {
        return createdAt == null ? new Date() : createdAt;
    }

    /**
     * A null flag counts as false, and so does a false one.
     */
    public boolean isEnabled() {
        return enabled != null && enabled;
    }

    public boolean isDeleted() {
        return deleted != null && deleted;
    }

    /**
     * Unlike getChildren, this stores the empty list it creates in the field, so items added to
     * the returned list persist.
     */
    public ArrayList<OptionResponse> getCheckListOptions() {
        if (checkListOptions == null) {
            checkListOptions = new ArrayList<>();
        }
        return checkListOptions;
    }

    public Boolean getAllowNull() {
        return allowNull;
    }

    public void setAllowNull(Boolean allowNull) {
        this.allowNull = allowNull;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public Boolean getPhotoRequired() {
        return photoRequired;
    }

    public void setPhotoRequired(Boolean photoRequired) {
        this.photoRequired = photoRequired;
    }

    public Boolean getAnnotationRequired() {
        return annotationRequired;
    }

    public void setAnnotationRequired(Boolean annotationRequired) {
        this.annotationRequired = annotationRequired;
    }

    /**
     * Ordination may be null; sorting by it needs a null check before unboxing.
     */
    public Integer getOrdination() {
        return ordination;
    }

    public void setOrdination(Integer ordination) {
        this.ordination = ordination;
    }

    public Integer getCategoryOrdination() {
        return categoryOrdination;
    }

    public void setCategoryOrdination(Integer categoryOrdination) {
        this.categoryOrdination = categoryOrdination;
    }

    public Integer getQuantityOfPhotos() {
        return quantityOfPhotos;
    }

    public void setQuantityOfPhotos(Integer quantityOfPhotos) {
        this.quantityOfPhotos = quantityOfPhotos;
    }

    public Boolean getPhotosFromGallery() {
        // Null is reported as false, as in the action-plan getters below; the other Boolean
        // getters here return null instead.
        return photosFromGallery == null ? false : photosFromGallery;
    }

    public void setPhotosFromGallery(Boolean photosFromGallery) {
        this.photosFromGallery = photosFromGallery;
    }

    public Boolean getPhotoEnabled() {
        return photoEnabled;
    }

    public void setPhotoEnabled(Boolean photoEnabled) {
        this.photoEnabled = photoEnabled;
    }

    public Boolean getAnnotationEnabled() {
        return annotationEnabled;
    }

    public void setAnnotationEnabled(Boolean annotationEnabled) {
        this.annotationEnabled = annotationEnabled;
    }

    public ArrayList<CheckListResponse> getChildren() {
        // When null, this returns a fresh empty list without storing it, so additions to that list
        // are lost; use setChildren to attach children.
        return children == null ? new ArrayList<>() : children;
    }

    public void setChildren(ArrayList<CheckListResponse> children) {
        this.children = children;
    }

    public String getExpectedCheckboxReply() {
        return expectedCheckboxReply;
    }

    public void setExpectedCheckboxReply(String expectedCheckboxReply) {
        this.expectedCheckboxReply = expectedCheckboxReply;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getResponseUrl() {
        return responseUrl;
    }

    public void setResponseUrl(String responseUrl) {
        this.responseUrl = responseUrl;
    }

    public ReplyResponse getReplyResponse() {
        // A missing reply yields a new, unstored ReplyResponse on each call, so edits to it do not
        // persist.
        return replyResponse == null ? new ReplyResponse() : replyResponse;
    }

    public void setReplyResponse(ReplyResponse replyResponse) {
        this.replyResponse = replyResponse;
    }

    /**
     * Absent action-plan flags default to false, so the returned Boolean is never null.
     */
    public Boolean getActionPlanRequired() {
        return actionPlanRequired == null ? false : actionPlanRequired;
    }

    public void setActionPlanRequired(Boolean actionPlanRequired) {
        this.actionPlanRequired = actionPlanRequired;
    }

    public Boolean getActionPlanEnabled() {
        return actionPlanEnabled == null ? false : actionPlanEnabled;
    }

    public void setActionPlanEnabled(Boolean actionPlanEnabled) {
        this.actionPlanEnabled = actionPlanEnabled;
    }
}
