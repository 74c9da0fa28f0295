/*
 * Location display helpers. They launch turn-by-turn navigation to a coordinate, measure the
 * distance between two fixes, and format that distance in metres or kilometres.
 */
package btime.com.br.app.util;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import btime.com.br.core.util.AboutDevice;
import btime.com.br.core.util.Constants;

public class MapUtil {

    /**
     * Filled by MapUtil_ and read only by isLocationEnabled.
     */
    AboutDevice aboutDevice;

    /**
     * Método responsável por abrir o Google maps em navegação GPS
     * */
    public static void navigate(Context context, double latitude, double longitude) {
        try {
            String mLatitude = String.valueOf(latitude);
            // Any comma becomes a dot, so the URI keeps a dot as its decimal separator.
            mLatitude = mLatitude.replace(",", ".");
            String mLongitude = String.valueOf(longitude);
            mLongitude = mLongitude.replace(",", ".");

            String strUri = String.format("google.navigation:q=%s,%s", mLatitude, mLongitude);
            Uri gmmIntentUri = Uri.parse(strUri);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Failures, such as no app handling the navigation intent, are printed and swallowed.
            context.startActivity(mapIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Float getDistance(Location currentUserLocation, Location to) {
        // Returns the distance in metres. If either fix is null, Constants.DEFAULT_DISTANCE is
        // returned instead.
        return (currentUserLocation != null && to != null) ? currentUserLocation.distanceTo(to) : Constants.DEFAULT_DISTANCE;
    }

    public static String formatDistance(Float distance) {
        // distance must be non-null. Below 1000 the metres are truncated, so 999.7 gives "999 m";
        // otherwise 1534 gives "1.53 km", using the locale's decimal separator.
        if (distance < 1000) {
            return String.format("%d m", distance.intValue());
        } else {
            float distanceFloat = distance / 1000;
            return String.format("%.2f km", distanceFloat);
        }
    }

    public boolean isLocationEnabled() {
        return aboutDevice.isLocationEnabled();
    }

}
