/*
 * Gson target for the all-ratings answer's Flag, StatusCode, Message and Data keys; only Flag and
 * Data have getters, for success and the rating data.
 */
package com.app.mlab.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllRatingResponseModel implements Serializable {

    @SerializedName("Flag")
    private boolean Flag;
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    @SerializedName("Data")
    private AllRatingDataModel data;

    public boolean getFlag() {
        return Flag;
    }

    public AllRatingDataModel getData() {
        return data;
    }
}
