/*
 * Holds a user profile as Gson fills it: identity, contact and personal text fields, audit dates,
 * status flags, nested avatar, address and role objects, and a group number. Most text getters
 * return "" for null or empty values, dates default to the current time, and flags default to
 * false. The phone and cell numbers, nested objects and group number are returned as stored and
 * may be null.
 */
package btime.com.br.core.modelresponse;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserResponse {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("cpf")
    private String cpf;

    @SerializedName("rg")
    private String rg;

    @SerializedName("birthDate")
    private String birthDate;

    @SerializedName("genre")
    private String genre;

    @SerializedName("createdAt")
    private Date createdAt;

    @SerializedName("updatedAt")
    private Date updatedAt;

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("deleted")
    private Boolean deleted;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * Read from the JSON key cellNumber2, not cellNumber, so the field name does not tell which
     * key feeds it.
     */
    @SerializedName("cellNumber2")
    private String cellNumber;

    @SerializedName("avatar")
    private AvatarResponse avatarResponse;

    @SerializedName("address")
    private AddressResponse addressResponse;

    @SerializedName("role")
    private RoleResponse roleResponse;

    /**
     * Boxed, so getGroupId returns null when the key is absent, and unboxing that into an int
     * throws.
     */
    @SerializedName("groupId")
    private Integer groupId;

    public String getId() {
        return (TextUtils.isEmpty(id)) ? "" : id;
    }
    public void setId(String _id) { this.id = _id; }
    public String getName() {
        return (TextUtils.isEmpty(name)) ? "" : name;
    }
    public void setName(String _name) {
        this.name = _name;
    }
    /**
     * TextUtils.isEmpty treats null and a zero-length string alike, so callers cannot tell a blank
     * email from a missing one.
     */
    public String getEmail() { return (TextUtils.isEmpty(email)) ? "" : email; }
    public void setEmail(String _email) {
        this.email = _email;
    }
    public String getCpf() {
        return (TextUtils.isEmpty(cpf)) ? "" : cpf;
    }
    public void setCpf(String _cpf) { this.cpf = _cpf; }
    public String getRg() {
        return (TextUtils.isEmpty(rg)) ? "" : rg;
    }
    public void setRg(String _rg) { this.rg = _rg; }
    public String getBirthDate() { return (TextUtils.isEmpty(birthDate)) ? "" : birthDate; }
    public void setBirthDate(String _birthDate) { this.birthDate = _birthDate; }
    public String getGenre() {
        return (TextUtils.isEmpty(genre)) ? "" : genre;
    }
    public void setGenre(String _genre) { this.genre = _genre; }
    /**
     * Without a stored date each call returns a fresh current time, not one fixed value.
     */
    public Date getCreatedAt() {
        return this.createdAt == null ? new Date() : this.createdAt;
    }
    public void setCreatedAt(Date _createdAt) { this.createdAt = _createdAt; }
    public Date getUpdatedAt() { return this.updatedAt == null ? new Date() : this.updatedAt; }
    public void setUpdatedAt(Date _updatedAt) { this.updatedAt = _updatedAt; }
    /**
     * A missing flag reads as false, the same as a stored false.
     */
    public boolean isEnabled() {
        return this.enabled != null && this.enabled;
    }
    public void setEnabled(boolean _enabled) { this.enabled = _enabled; }
    public boolean isDeleted() {
        return this.deleted != null && this.deleted;
    }
    public void setDeleted(boolean _deleted) { this.deleted = _deleted; }
    /**
     * Unlike the text getters above, this and getCellNumber return null when the value is absent.
     */
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getCellNumber() {
        return cellNumber;
    }
    public void setCellNumber(String cellNumber) {
        this.cellNumber = cellNumber;
    }
    public AvatarResponse getAvatarResponse() {
        return avatarResponse;
    }
    public void setAvatar(AvatarResponse avatarResponse) { this.avatarResponse = avatarResponse; }
    public AddressResponse getAddressResponse() { return addressResponse; }
    public void setAddressResponse(AddressResponse addressResponse) { this.addressResponse = addressResponse; }
    public RoleResponse getRoleResponse() { return roleResponse; }
    public void setRoleResponse(RoleResponse roleResponse) { this.roleResponse = roleResponse; }
    public Integer getGroupId() { return groupId; }
    public void setGroupId(Integer groupId) { this.groupId = groupId; }
}
