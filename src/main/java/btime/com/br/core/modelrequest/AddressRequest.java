/*
 * JSON body of an address: the searched text, its parts and its coordinates. Fields are written
 * only through the setters and read by Gson, so with a default Gson any field left null is left
 * out of the JSON.
 */
package btime.com.br.core.modelrequest;

import com.google.gson.annotations.SerializedName;

public class AddressRequest {

    @SerializedName("search")
    private String search;

    @SerializedName("postcode")
    private String postcode;

    @SerializedName("address")
    private String address;

    /**
     * number and postcode are Strings, so values with letters or leading zeros go out as typed.
     */
    @SerializedName("number")
    private String number;

    @SerializedName("neighborhood")
    private String neighborhood;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("country")
    private String country;

    /**
     * Boxed Double, so an address without coordinates can leave both null instead of sending 0,
     * which is a real point on the map.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    public void setSearch(String search) {
        this.search = search;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
