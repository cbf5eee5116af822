// Stand-in for the Places SDK's AutocompleteActivityMode, which no reachable registry serves.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    OVERLAY
}
