/*
 * Collects the fields of a user to create or edit and lets Gson write them. An AddressRequest is
 * nested under "address", and linked companies go out as a JSON array of ids.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

/**
 * A new user, or the changes to one. Fields left null are not sent.
 */
public class UserRequest {

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("birthDate")
    private String birthDate;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("cellNumber")
    private String cellNumber;

    /**
     * The Java field name differs from the JSON key. Gson uses the annotation, so the body carries
     * "address".
     */
    @SerializedName("address")
    private AddressRequest addressRequest;

    /**
     * The id of the uploaded avatar document.
     */
    @SerializedName("avatar")
    private Integer avatar;

    /**
     * The id of the user's role.
     */
    @SerializedName("specialitiesId")
    private Integer specialitiesId;

    /**
     * A boxed Integer array, so an empty array is sent as [], which is not the same as leaving the
     * field null.
     */
    @SerializedName("companies")
    private Integer[] companies;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCellNumber(String cellNumber) {
        this.cellNumber = cellNumber;
    }

    public void setAddressRequest(AddressRequest addressRequest) {
        this.addressRequest = addressRequest;
    }

    public void setAvatar(Integer avatar) {
        this.avatar = avatar;
    }

    public void setSpecialitiesId(Integer specialitiesId) {
        this.specialitiesId = specialitiesId;
    }

    /**
     * Stores the array reference as given, so later changes the caller makes to that array show up
     * in the body.
     */
    public void setComapanies(Integer[] companies) {
        this.companies = companies;
    }
}
