// Stand-in for the Places SDK for Android's AutocompleteActivityMode, which no reachable registry
// serves: only OVERLAY, the mode the app asks for. The stand-in's picker looks the same in any mode.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    OVERLAY
}
