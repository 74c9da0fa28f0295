/*
 * Plain Realm model holding an address as separate parts, plus a free-text search form and
 * optional coordinates. Setters store values exactly as given. The search and coordinate getters
 * swap in defaults for missing values, so those never reach callers as null.
 */
package btime.com.br.app.model;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Realm-stored address of a customer, user or order; it has no key of its own, so each owner
 * keeps its own copy.
 */
public class Address extends RealmObject implements Serializable {

    /**
     * Boxed, so an address the server gave no id for keeps a null id rather than 0.
     */
    private Integer id;
    private String search;
    private String postcode;
    private String address;
    private String number;
    private String complement;
    private String neighborhood;
    private String city;
    private String state;
    private String country;
    /**
     * The coordinates are stored boxed, so "not set" is kept as null; the primitive getters below
     * are the only place that null is turned into a number.
     */
    private Double latitude;
    private Double longitude;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * With no search text, "-": callers take it as "no address".
     */
    public String getSearch() {
        // Only null is replaced; an empty search string is returned unchanged, not as "-".
        return search == null ? "-" : search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getComplement() {
        return complement;
    }

    public void setComplement(String complement) {
        this.complement = complement;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Missing coordinates read as 0, which callers take as "no coordinates".
     */
    public double getLatitude() {
        // Unboxing happens here behind a null check, so a stored null never throws on read; a
        // stored 0.0 and a null come back the same.
        return latitude == null ? 0 : latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * Same rule as latitude: an address with only latitude -23.5 set reads as (-23.5, 0).
     */
    public double getLongitude() {
        return longitude == null ? 0 : longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
