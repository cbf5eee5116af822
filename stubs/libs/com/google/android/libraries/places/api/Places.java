// Stand-in for the Places SDK for Android (com.google.android.libraries.places), which no reachable
// registry serves: only what the app calls (Places.initialize / Places.isInitialized). Google's place
// search is a service these machines lack; the stand-in only remembers that it was initialized.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static volatile boolean initialized;
    private static volatile String apiKey;

    private Places() {
    }

    /** Remembers the key; the stand-in calls no service with it. */
    public static void initialize(Context context, String key) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        apiKey = key;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
