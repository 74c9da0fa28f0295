/*
 * Carries a customer record parsed by Gson: identity, contact data, flags, avatar, address,
 * assets, a parent record and linked companies. The getters for name, type, registration and email
 * turn null or empty into an empty string, and the avatar getter supplies a fresh object. The id,
 * date, contact, address, parent and list getters return whatever was parsed, null included. The
 * three flag getters read a null Boolean as false.
 */
package btime.com.br.core.modelresponse;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class CustomerResponse {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("nationalRegistration")
    private String nationalRegistration;

    @SerializedName("createdAt")
    private Date createdAt;

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("deleted")
    private Boolean deleted;

    @SerializedName("headquarter")
    private Boolean headquarter;

    @SerializedName("avatar")
    private AvatarResponse avatarResponse;

    @SerializedName("address")
    private AddressResponse addressResponse;

    @SerializedName("contactName")
    private String contactName;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("email")
    private String email;

    @SerializedName("asset")
    private ArrayList<AssetResponse> assetResponses;

    /**
     * The JSON key parent is read into a HeadquarterResponse and exposed through
     * getHeadQuarterResponse.
     */
    @SerializedName("parent")
    private HeadquarterResponse headQuarterResponse;

    @SerializedName("companies")
    private ArrayList<CompanyResponse> companyResponses;

    /**
     * Returns null when no id was parsed, unlike the checklist classes, which default to 0.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so this never returns null.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return TextUtils.isEmpty(type) ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNationalRegistration() {
        return TextUtils.isEmpty(nationalRegistration) ? "" : nationalRegistration;
    }

    public void setNationalRegistration(String nationalRegistration) {
        this.nationalRegistration = nationalRegistration;
    }

    public String getEmail() {
        return TextUtils.isEmpty(email) ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * May be null; there is no current-date fallback as in CheckListResponse.
     */
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isEnabled() {
        return enabled != null && enabled;
    }

    /**
     * The primitive argument is boxed into the Boolean field, so after any call to this setter
     * isEnabled no longer falls back on null.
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

    public boolean isHeadquarter() {
        return headquarter != null && headquarter;
    }

    public void setHeadquarter(boolean headquarter) {
        this.headquarter = headquarter;
    }

    /**
     * The fallback avatar is created on every call and not stored, so changes made to it are lost.
     */
    public AvatarResponse getAvatarResponse() {
        return avatarResponse == null ? new AvatarResponse() : avatarResponse;
    }

    public void setAvatarResponse(AvatarResponse avatarResponse) {
        this.avatarResponse = avatarResponse;
    }

    public AddressResponse getAddressResponse() {
        return addressResponse;
    }

    public void setAddressResponse(AddressResponse addressResponse) {
        this.addressResponse = addressResponse;
    }

    /**
     * Contact name and phone number are returned raw and may be null, unlike the other string
     * getters.
     */
    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Both list getters return null when their keys were absent, so iterate only after a null
     * check.
     */
    public ArrayList<AssetResponse> getAssetResponses() {
        return assetResponses;
    }

    public void setAssetResponses(ArrayList<AssetResponse> assetResponses) {
        this.assetResponses = assetResponses;
    }

    public ArrayList<CompanyResponse> getCompanyResponses() {
        return companyResponses;
    }

    public void setCompanyResponses(ArrayList<CompanyResponse> companyResponses) {
        this.companyResponses = companyResponses;
    }

    public HeadquarterResponse getHeadQuarterResponse() {
        return headQuarterResponse;
    }

    public void setHeadQuarterResponse(HeadquarterResponse headQuarterResponse) {
        this.headQuarterResponse = headQuarterResponse;
    }
}
