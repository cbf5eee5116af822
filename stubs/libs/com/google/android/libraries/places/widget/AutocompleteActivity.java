// Stand-in for the Places SDK's place picker, which no reachable registry serves. Google's place search
// is a service these machines lack, so this plain screen (built in code) lets a person type the address
// and its coordinates; OK hands them back in the result that Autocomplete.getPlaceFromIntent reads.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class AutocompleteActivity extends Activity {
    public static final int ADDRESS_INPUT_ID = 1001;
    public static final int LATITUDE_INPUT_ID = 1002;
    public static final int LONGITUDE_INPUT_ID = 1003;
    public static final int OK_BUTTON_ID = 1004;

    private LinearLayout column;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        EditText address = input(ADDRESS_INPUT_ID, "Address", InputType.TYPE_CLASS_TEXT);
        int number = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
        EditText latitude = input(LATITUDE_INPUT_ID, "Latitude", number);
        EditText longitude = input(LONGITUDE_INPUT_ID, "Longitude", number);
        Button ok = new Button(this);
        ok.setId(OK_BUTTON_ID);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            try {
                setResult(RESULT_OK, new Intent()
                        .putExtra(Autocomplete.EXTRA_ADDRESS, address.getText().toString())
                        .putExtra(Autocomplete.EXTRA_LATITUDE, Double.parseDouble(latitude.getText().toString()))
                        .putExtra(Autocomplete.EXTRA_LONGITUDE, Double.parseDouble(longitude.getText().toString())));
                finish();
            } catch (NumberFormatException e) {
                latitude.setError("Type the latitude and longitude as numbers");
            }
        });
        column.addView(ok);
        setContentView(column);
    }

    private EditText input(int id, String hint, int inputType) {
        EditText input = new EditText(this);
        input.setId(id);
        input.setHint(hint);
        input.setInputType(inputType);
        column.addView(input);
        return input;
    }
}
