/*
 * Gson target for one studio's details answer: Flag tells success and Data holds the
 * StudioDataModel; StatusCode and Message have no getters.
 */
package com.app.mlab.model.studio_details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudioDetailsResponseModel implements Serializable {

    @SerializedName("Flag")
    private boolean Flag;
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    @SerializedName("Data")
    private StudioDataModel data;

    public boolean getFlag() {
        return Flag;
    }

    public StudioDataModel getData() {
        return data;
    }
}
