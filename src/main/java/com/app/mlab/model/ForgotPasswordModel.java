/*
 * Carries the Data payload of a password-reset reply: a numeric ForgotToken and a UserId string,
 * which Gson maps from those exact JSON keys.
 */
package com.app.mlab.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForgotPasswordModel implements Serializable {
    @SerializedName("ForgotToken")
    private int ForgotToken;
    @SerializedName("UserId")
    private String UserId;

    public int getForgotToken() {
        return ForgotToken;
    }

    public void setForgotToken(int forgotToken) {
        ForgotToken = forgotToken;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
