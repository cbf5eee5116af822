/*
 * Gson target for the customer dashboard answer: Flag tells success and Data holds the list of
 * studios.
 */
package com.app.mlab.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustomerDashboardResponseModel implements Serializable {

    @SerializedName("Flag")
    private boolean Flag;
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    @SerializedName("Data")
    private List<DashboardStudioModel> data = null;

    public boolean getFlag() {
        return Flag;
    }

    public List<DashboardStudioModel> getData() {
        return data;
    }
}
