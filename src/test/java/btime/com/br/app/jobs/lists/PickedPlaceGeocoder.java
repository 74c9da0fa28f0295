package btime.com.br.app.jobs.lists;

import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's geocoder (a Google service) for the tests that pick an address: it knows the place
 * the test picked last, wherever it is asked.
 */
@Implements(Geocoder.class)
public class PickedPlaceGeocoder {

    static Address known;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return known == null ? Collections.<Address>emptyList() : Collections.singletonList(known);
    }
}
