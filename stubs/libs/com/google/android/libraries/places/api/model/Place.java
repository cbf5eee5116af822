// Stand-in for the Places SDK for Android's Place model, which no reachable registry serves: only
// Place.Field (ID, ADDRESS, LAT_LNG), getAddress() and getLatLng(), which the app calls. The stand-in's
// picker (com.google.android.libraries.places.widget.AutocompleteActivity) fills it from what a person
// types, and Autocomplete.getPlaceFromIntent builds it.
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    /** The kinds of place data a caller asks the picker for. */
    public enum Field {
        ID,
        ADDRESS,
        LAT_LNG
    }

    @Nullable
    private final String address;
    @Nullable
    private final LatLng latLng;

    /** Used by the stand-in's Autocomplete to hand the picked place to the app. */
    public Place(@Nullable String address, @Nullable LatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }

    /** The typed address, or null when the caller did not ask for Field.ADDRESS. */
    @Nullable
    public String getAddress() {
        return address;
    }

    /** The typed coordinates, or null when none were typed or Field.LAT_LNG was not asked for. */
    @Nullable
    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public String toString() {
        return "Place{address=" + address + ", latLng=" + latLng + "}";
    }
}
