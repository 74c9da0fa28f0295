/*
 * Realm user record, keyed by a string id, that is also a select-list item and an Android
 * Parcelable. Most string getters turn null or empty into an empty string, and the avatar, address
 * and date getters substitute a new instance for null, so callers rarely see null there. Parcel
 * writing and reading cover only a subset of fields in a fixed order, so a parcelled copy comes
 * back without role, phones, avatar, dates or address.
 */
package btime.com.br.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import btime.com.br.app.interfaces.ISelectList;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class User extends RealmObject implements ISelectList, Parcelable {
    @PrimaryKey
    private String id;
    private String name;
    private String email;
    private String cpf;
    private String rg;
    private String role;
    private String phoneNumber;
    private String cellNumber;
    private Avatar avatar;
    private Date createdAt;
    private Date updatedAt;
    private String birthDate;
    private String genre;
    private Integer groupId;
    private boolean enabled;
    private boolean deleted;
    private Address address;

    /**
     * Android builds instances from a Parcel through this creator, which delegates to the Parcel
     * constructor.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public User() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either side alone
     * shifts every later value.
     */
    protected User(Parcel in) {
        id = in.readString();
        name = in.readString();
        email = in.readString();
        cpf = in.readString();
        rg = in.readString();
        birthDate = in.readString();
        genre = in.readString();
        // Booleans travel as one byte each, and any nonzero byte reads as true.
        enabled = in.readByte() != 0;
        deleted = in.readByte() != 0;
        // readValue restores a null groupId as null, which a plain int read could not.
        groupId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(cpf);
        dest.writeString(rg);
        dest.writeString(birthDate);
        dest.writeString(genre);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeValue(groupId);
    }

    /**
     * Null and empty both come back as an empty string, so callers can compare or uppercase
     * without a null check.
     */
    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return TextUtils.isEmpty(email) ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCpf() {
        return TextUtils.isEmpty(cpf) ? "" : cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getRg() {
        return TextUtils.isEmpty(rg) ? "" : rg;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public String getBirthDate() {
        return TextUtils.isEmpty(birthDate) ? "" : birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getGenre() {
        return TextUtils.isEmpty(genre) ? "" : genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    /**
     * When unset, returns a new Date holding the current time on each call; the field itself stays
     * null.
     */
    public Date getCreatedAt() {
        return createdAt == null ? new Date() : createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt == null ? new Date() : updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * A null address yields a fresh Address that is not stored, so changes to it do not reach this
     * user.
     */
    public Address getAddress() {
        return address == null ? new Address() : address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Orders users by uppercased name, giving case-insensitive sorting in select lists; a null
     * name sorts as empty.
     */
    @Override
    public int compareTo(ISelectList listItem) {
        return getTextFilter().compareTo(listItem.getTextFilter());
    }

    @Override
    public String getTextFilter() {
        return getName().toUpperCase();
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return getName().toUpperCase();
    }

    /**
     * Unlike the guarded getters above, this and the phone getters return the stored value, which
     * may be null.
     */
    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCellNumber() {
        return cellNumber;
    }

    public void setCellNumber(String cellNumber) {
        this.cellNumber = cellNumber;
    }

    public Avatar getAvatar() {
        return avatar == null ? new Avatar() : avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public Integer getGroupId() {
        return this.groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    /**
     * Zero flags no special contents, such as file descriptors, in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
