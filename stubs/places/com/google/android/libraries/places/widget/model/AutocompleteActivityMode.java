/*
 * Stand-in for Google Places' AutocompleteActivityMode: how the autocomplete screen shows.
 */
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN
}
