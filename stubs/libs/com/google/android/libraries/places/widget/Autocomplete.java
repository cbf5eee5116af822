// Stand-in for the Places SDK for Android's Autocomplete, which no reachable registry serves: only
// Autocomplete.IntentBuilder(AutocompleteActivityMode, List<Place.Field>).build(Context) and
// Autocomplete.getPlaceFromIntent(Intent), which the app calls. Google's place search is a service these
// machines lack, so the Intent opens the stand-in's AutocompleteActivity, where a person types the
// address and its coordinates; getPlaceFromIntent reads them back from that screen's result.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {

    /** Extras of the Intent that opens AutocompleteActivity. */
    static final String EXTRA_MODE = "com.google.android.libraries.places.widget.MODE";
    static final String EXTRA_FIELDS = "com.google.android.libraries.places.widget.FIELDS";

    /** Extras of the result Intent that AutocompleteActivity hands back. */
    static final String EXTRA_ADDRESS = "com.google.android.libraries.places.widget.ADDRESS";
    static final String EXTRA_LATITUDE = "com.google.android.libraries.places.widget.LATITUDE";
    static final String EXTRA_LONGITUDE = "com.google.android.libraries.places.widget.LONGITUDE";

    private Autocomplete() {
    }

    /** Builds the Intent that opens the stand-in's place picker; start it for a result. */
    public static final class IntentBuilder {

        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;

        public IntentBuilder(@NonNull AutocompleteActivityMode mode, @NonNull List<Place.Field> fields) {
            if (mode == null) {
                throw new NullPointerException("mode");
            }
            if (fields == null) {
                throw new NullPointerException("fields");
            }
            this.mode = mode;
            this.fields = fields;
        }

        @NonNull
        public Intent build(@NonNull Context context) {
            String[] names = new String[fields.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = fields.get(i).name();
            }
            return new Intent(context, AutocompleteActivity.class)
                    .putExtra(EXTRA_MODE, mode.name())
                    .putExtra(EXTRA_FIELDS, names);
        }
    }

    /**
     * The place that AutocompleteActivity handed back: its address, and its coordinates when both were
     * typed (getLatLng() is null otherwise).
     */
    @NonNull
    public static Place getPlaceFromIntent(@NonNull Intent intent) {
        if (intent == null) {
            return new Place(null, null);
        }
        String address = intent.getStringExtra(EXTRA_ADDRESS);
        LatLng latLng = null;
        if (intent.hasExtra(EXTRA_LATITUDE) && intent.hasExtra(EXTRA_LONGITUDE)) {
            latLng = new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0d),
                    intent.getDoubleExtra(EXTRA_LONGITUDE, 0d));
        }
        return new Place(address, latLng);
    }
}
