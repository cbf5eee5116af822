// Stand-in for the Places SDK for Android's autocomplete screen, which no reachable registry serves.
// Google's place search is a service these machines lack, so this plain screen (its views built in code,
// no resources) lets a person type the address, the latitude and the longitude; OK hands them back with
// RESULT_OK in the Intent that Autocomplete.getPlaceFromIntent reads. Back cancels (RESULT_CANCELED).
// A stand-in has no manifest of its own: the app's manifest must declare this Activity.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.libraries.places.api.model.Place;

import java.util.EnumSet;
import java.util.Set;

public class AutocompleteActivity extends Activity {

    /** Ids (small constants, set with setId) and tags of the screen's views, for tests. */
    public static final int ADDRESS_INPUT_ID = 1001;
    public static final int LATITUDE_INPUT_ID = 1002;
    public static final int LONGITUDE_INPUT_ID = 1003;
    public static final int OK_BUTTON_ID = 1004;

    public static final String ADDRESS_INPUT_TAG = "places_address";
    public static final String LATITUDE_INPUT_TAG = "places_latitude";
    public static final String LONGITUDE_INPUT_TAG = "places_longitude";
    public static final String OK_BUTTON_TAG = "places_ok";

    private EditText addressInput;
    private EditText latitudeInput;
    private EditText longitudeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding, padding, padding);

        addressInput = addInput(column, ADDRESS_INPUT_ID, ADDRESS_INPUT_TAG, "Address",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        int coordinate = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                | InputType.TYPE_NUMBER_FLAG_SIGNED;
        latitudeInput = addInput(column, LATITUDE_INPUT_ID, LATITUDE_INPUT_TAG, "Latitude", coordinate);
        longitudeInput = addInput(column, LONGITUDE_INPUT_ID, LONGITUDE_INPUT_TAG, "Longitude", coordinate);

        Button ok = new Button(this);
        ok.setId(OK_BUTTON_ID);
        ok.setTag(OK_BUTTON_TAG);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOk();
            }
        });
        column.addView(ok, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scroll = new ScrollView(this);
        scroll.addView(column, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scroll);
    }

    private EditText addInput(LinearLayout parent, int id, String tag, String hint, int inputType) {
        EditText input = new EditText(this);
        input.setId(id);
        input.setTag(tag);
        input.setHint(hint);
        input.setInputType(inputType);
        input.setSingleLine(true);
        parent.addView(input, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return input;
    }

    /** Hands the typed place back; coordinates go back only when both are typed and valid. */
    private void onOk() {
        String address = addressInput.getText().toString().trim();
        String latitudeText = latitudeInput.getText().toString().trim();
        String longitudeText = longitudeInput.getText().toString().trim();

        Double latitude = null;
        Double longitude = null;
        if (!latitudeText.isEmpty() || !longitudeText.isEmpty()) {
            latitude = parseCoordinate(latitudeInput, latitudeText, 90d);
            longitude = parseCoordinate(longitudeInput, longitudeText, 180d);
            if (latitude == null || longitude == null) {
                return; // the wrong field shows its error; the screen stays open
            }
        }

        Set<Place.Field> fields = askedFields();
        Intent result = new Intent();
        if (fields.contains(Place.Field.ADDRESS)) {
            result.putExtra(Autocomplete.EXTRA_ADDRESS, address);
        }
        if (fields.contains(Place.Field.LAT_LNG) && latitude != null) {
            result.putExtra(Autocomplete.EXTRA_LATITUDE, latitude.doubleValue());
            result.putExtra(Autocomplete.EXTRA_LONGITUDE, longitude.doubleValue());
        }
        setResult(RESULT_OK, result);
        finish();
    }

    /** The number typed in input (a comma taken as the decimal point), or null after showing an error. */
    private static Double parseCoordinate(EditText input, String text, double limit) {
        if (text.isEmpty()) {
            input.setError("Required with the other coordinate");
            return null;
        }
        try {
            double value = Double.parseDouble(text.replace(',', '.'));
            if (Double.isNaN(value) || value < -limit || value > limit) {
                input.setError("Between " + (-limit) + " and " + limit);
                return null;
            }
            return value;
        } catch (NumberFormatException e) {
            input.setError("Not a number");
            return null;
        }
    }

    /** The fields the IntentBuilder asked for; all of them when the Intent names none. */
    private Set<Place.Field> askedFields() {
        String[] names = getIntent().getStringArrayExtra(Autocomplete.EXTRA_FIELDS);
        if (names == null) {
            return EnumSet.allOf(Place.Field.class);
        }
        Set<Place.Field> fields = EnumSet.noneOf(Place.Field.class);
        for (String name : names) {
            try {
                fields.add(Place.Field.valueOf(name));
            } catch (IllegalArgumentException ignored) {
                // a field this stand-in does not know: nothing to hand back for it
            }
        }
        return fields;
    }
}
