/*
 * Read-only address record that Gson fills from JSON by reflection. Each getter returns its field
 * as received, and any key missing from the response leaves that field null.
 */
package btime.com.br.core.modelresponse;

import com.google.gson.annotations.SerializedName;

public class AddressResponse {

    @SerializedName("id")
    private Integer id;

    @SerializedName("search")
    private String search;

    @SerializedName("postcode")
    private String postcode;

    @SerializedName("address")
    private String address;

    /**
     * The street number is text, so values with letters or leading zeros arrive unchanged.
     */
    @SerializedName("number")
    private String number;

    @SerializedName("complement")
    private String complement;

    @SerializedName("neighborhood")
    private String neighborhood;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("country")
    private String country;

    /**
     * Coordinates are boxed Doubles. Unboxing one that is null, as when the key is absent, throws
     * NullPointerException, so check it before using it as a double.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    public Integer getId() {
        return id;
    }

    public String getSearch() {
        return search;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getAddress() {
        return address;
    }

    public String getNumber() {
        return number;
    }

    public String getComplement() {
        return complement;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
