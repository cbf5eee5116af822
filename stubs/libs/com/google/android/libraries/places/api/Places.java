// Stand-in for the Places SDK (com.google.android.libraries.places), which no reachable registry
// serves; Google's place search is a service these machines lack, so there is nothing to set up.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static boolean initialized;

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
