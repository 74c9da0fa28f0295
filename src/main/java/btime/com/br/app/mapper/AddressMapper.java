/*
 * Converts address data between three shapes: an AddressResponse into the view-layer Address, a
 * Places Place into an AddressRequest enriched by reverse geocoding, and an Address back into an
 * AddressRequest. The methods keep no state and do not call one another. Only the Place path needs
 * a Context, and it runs a synchronous Geocoder lookup that can throw IOException. That path also
 * parses the street and house number out of the place's formatted address text.
 */
package btime.com.br.app.mapper;

import android.content.Context;
import android.location.Geocoder;
import android.text.TextUtils;

import btime.com.br.app.model.Address;
import btime.com.br.core.modelrequest.AddressRequest;
import btime.com.br.core.modelresponse.AddressResponse;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * AddressMapper, classe para mapear as respostas, modelo presentation para modelo da camada view
 */
public class AddressMapper {

    /**
     * Copies every field straight across with no null checks on the fields. A null response
     * therefore fails at the first getter.
     */
    public Address fromAddressResponse(AddressResponse addressResponse){
        Address address = new Address();
        address.setId(addressResponse.getId());
        address.setSearch(addressResponse.getSearch());
        address.setPostcode(addressResponse.getPostcode());
        address.setAddress(addressResponse.getAddress());
        address.setNumber(addressResponse.getNumber());
        address.setComplement(addressResponse.getComplement());
        address.setNeighborhood(addressResponse.getNeighborhood());
        address.setCity(addressResponse.getCity());
        address.setState(addressResponse.getState());
        address.setCountry(addressResponse.getCountry());
        address.setLatitude(addressResponse.getLatitude());
        address.setLongitude(addressResponse.getLongitude());
        return address;
    }

    /**
     * Returns null unless the place, its address text and its coordinates are all present.
     * Geocoder failures surface as IOException to the caller.
     */
    public AddressRequest placeToAdressRequest(Place place, Context context) throws IOException {
        AddressRequest addressRequest = null;
        if (place != null) {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            LatLng latLng = place.getLatLng();
            String addressTextSearch = place.getAddress();
            if(addressTextSearch != null && latLng != null) {

                double latitude = latLng.latitude;
                double longitude = latLng.longitude;
                // Only the first reverse-geocoded result is used. If the list is null or empty,
                // postcode, neighborhood, city, state and country stay null.
                List<android.location.Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

                addressRequest = new AddressRequest();

                String postalCode = null;
                String neighborhood = null;
                String city = null;
                String state = null;
                String country = null;
                if (addresses != null && !addresses.isEmpty()) {
                    String rawPostalCode = addresses.get(0).getPostalCode();
                    // Left-justifies the code to 8 characters and turns the padding spaces into
                    // zeros. For example, "1234" becomes "12340000". Codes of 8 or more characters
                    // are left unpadded, but any spaces inside them also become zeros.
                    postalCode = rawPostalCode != null ? String.format("%-8s", rawPostalCode).replace(' ', '0') : null;
                    neighborhood = addresses.get(0).getSubLocality();
                    // Falls back to the sub-admin area when the geocoder gives no locality.
                    city = addresses.get(0).getLocality() != null ? addresses.get(0).getLocality() : addresses.get(0).getSubAdminArea();
                    state = addresses.get(0).getAdminArea();
                    country = addresses.get(0).getCountryName();
                }

                // The street is the text before the first comma, and the house number candidate is
                // the text before the first hyphen of the second segment. For example, "Rua X, 123
                // - Centro, City" yields the street "Rua X" and the candidate " 123 ". If there is
                // no comma, the candidate is "", which never matches the digit pattern.
                String[] results = addressTextSearch.split(",");
                String address = results[0];
                String[] qtl = results.length > 1 ? results[1].split("-") : new String[]{""};

                addressRequest.setSearch(addressTextSearch);
                addressRequest.setPostcode(postalCode);
                addressRequest.setAddress(address);
                addressRequest.setNeighborhood(neighborhood);
                addressRequest.setCity(city);
                addressRequest.setState(state);
                addressRequest.setCountry(country);
                addressRequest.setLatitude(latitude);
                addressRequest.setLongitude(longitude);

                // The number is set only when the trimmed candidate is all digits. "12A" or "s/n"
                // leaves the number unset.
                if (qtl[0].trim().matches("[0-9]+")) {
                    addressRequest.setNumber(qtl[0].trim());
                }
            }
        }
        return addressRequest;
    }


    /**
     * A null input yields an empty request rather than null. Only non-empty strings are copied, so
     * blank fields stay unset on the request. Coordinates are copied unconditionally whenever the
     * input is non-null.
     */
    public AddressRequest addressToAddressRequest(Address addressResponse){
        AddressRequest addressRequest = new AddressRequest();

        if(addressResponse!=null) {
            if (!TextUtils.isEmpty(addressResponse.getCity())) {
                addressRequest.setCity(addressResponse.getCity());
            }
            if (!TextUtils.isEmpty(addressResponse.getAddress())) {
                addressRequest.setAddress(addressResponse.getAddress());
            }

            if (!TextUtils.isEmpty(addressResponse.getCountry())) {
                addressRequest.setCountry(addressResponse.getCountry());
            }

            if (!TextUtils.isEmpty(addressResponse.getNeighborhood())) {
                addressRequest.setNeighborhood(addressResponse.getNeighborhood());
            }

            if (!TextUtils.isEmpty(addressResponse.getNumber())) {
                addressRequest.setNumber(addressResponse.getNumber());
            }

            if (!TextUtils.isEmpty(addressResponse.getPostcode())) {
                addressRequest.setPostcode(addressResponse.getPostcode());
            }

            if (!TextUtils.isEmpty(addressResponse.getSearch())) {
                addressRequest.setSearch(addressResponse.getSearch());
            }

            if (!TextUtils.isEmpty(addressResponse.getState())) {
                addressRequest.setState(addressResponse.getState());
            }

            addressRequest.setLongitude(addressResponse.getLongitude());
            addressRequest.setLatitude(addressResponse.getLatitude());
        }

        return addressRequest;
    }

}
