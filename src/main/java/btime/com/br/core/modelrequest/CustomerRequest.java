/*
 * Customer creation body covering identity, contact details, registration numbers, address,
 * companies and grouping ids. Only type has a starting value, the string form of
 * CustomerType.COMPANY; every other field starts null. Name, email, avatar, address and companies
 * have getters and setters. The remaining fields have no accessor in this class, so an instance
 * built with the empty constructor keeps them null.
 */
package btime.com.br.core.modelrequest;

import btime.com.br.core.model.CustomerType;

import com.google.gson.annotations.SerializedName;

public class CustomerRequest {

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    /**
     * Holds only a numeric avatar id, sent under avatar.
     */
    @SerializedName("avatar")
    private  Integer avatar;

    /**
     * Nested address object, written under the JSON key address.
     */
    @SerializedName("address")
    private AddressRequest addressRequest;

    /**
     * Company ids, sent as a JSON array under companies.
     */
    @SerializedName("companies")
    private Integer[] companies;

    /**
     * Stored as a string, so the value sent is whatever CustomerType.COMPANY.toString returns.
     */
    @SerializedName("type")
    private String type = CustomerType.COMPANY.toString();

    @SerializedName("nationalRegistration")
    private String nationalRegistration;

    @SerializedName("stateRegistration")
    private String stateRegistration;

    @SerializedName("municipalRegistration")
    private String municipalRegistration;

    @SerializedName("internalCode")
    private String internalCode;

    @SerializedName("description")
    private String description;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("cellNumber")
    private String cellNumber;

    @SerializedName("birthDate")
    private String birthDate;

    @SerializedName("walletId")
    private Integer walletId;

    @SerializedName("segmentId")
    private Integer segmentId;

    @SerializedName("customerGroupId")
    private Integer customerGroupId;

    @SerializedName("customerId")
    private Integer customerId;


    public CustomerRequest() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getAvatar() {
        return avatar;
    }

    public void setAvatar(Integer avatar) {
        this.avatar = avatar;
    }

    public AddressRequest getAddressRequest() {
        return addressRequest;
    }

    public void setAddressRequest(AddressRequest addressRequest) {
        this.addressRequest = addressRequest;
    }

    public Integer[] getCompanies() {
        return companies;
    }

    public void setCompanies(Integer[] companies) {
        this.companies = companies;
    }
}
