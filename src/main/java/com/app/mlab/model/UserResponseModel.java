/*
 * Gson target for answers that carry a user: isSuccess reads Flag, getMessage reads Message and
 * getData returns the UserModel under Data; StatusCode has no getter.
 */
package com.app.mlab.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserResponseModel implements Serializable {

    @SerializedName("Flag")
    private boolean Flag;
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    @SerializedName("Data")
    private UserModel userModel;

    public UserModel getData() {
        return userModel;
    }

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return Flag;
    }
}
