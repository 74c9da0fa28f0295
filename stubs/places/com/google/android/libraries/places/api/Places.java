/*
 * Stand-in for Google's Places SDK entry point (com.google.android.libraries.places.api.Places).
 * Places is a Google service that can't be reached here; nothing in the app asks the client
 * anything, and the place comes back from the autocomplete screen (see Autocomplete).
 */
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static String apiKey;

    public static void initialize(Context context, String apiKey) {
        Places.apiKey = apiKey;
    }

    public static void createClient(Context context) {
        // The service's client: no calls reach it here.
    }
}
