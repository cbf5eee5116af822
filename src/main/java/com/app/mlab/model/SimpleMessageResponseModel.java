/*
 * Has the same shape as the forgot-password reply: Flag, StatusCode, Message and a Data payload
 * typed as ForgotPasswordModel, read-only once Gson has filled it.
 */
package com.app.mlab.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SimpleMessageResponseModel implements Serializable {

    @SerializedName("Flag")
    private boolean Flag;
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    @SerializedName("Data")
    private ForgotPasswordModel forgotPasswordModel;

    public int getStatusCode() {
        return StatusCode;
    }

    public ForgotPasswordModel getData() {
        return forgotPasswordModel;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * Returns the Flag key directly, which is false when the reply omits it, just as StatusCode
     * then reads 0.
     */
    public boolean isSuccess() {
        return Flag;
    }
}
