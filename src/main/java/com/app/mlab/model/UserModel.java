/*
 * The signed-in user as the server sends it, filled by Gson from the SerializedName keys and
 * Serializable, so it can be put in an intent or bundle. NavigationActivity reads its user type
 * and subscription flag through Globals.getUserDetails.
 */
package com.app.mlab.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserModel implements Serializable {
    @SerializedName("UserId")
    private String userId;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("Email")
    private String email;
    @SerializedName("Mobile")
    private String mobile;
    /**
     * 1 business, 2 customer
     */
    @SerializedName("UserType")
    private int userType;
    /**
     * Comes with the rest of the user in the server's answer; the api classes send such a token in
     * the AccessToken header.
     */
    @SerializedName("AccessToken")
    private String accessToken;
    @SerializedName("DisplayImageURL")
    private String displayImageURL;
    /**
     * A missing IsSubscribe key reads as false, which sends the add studio drawer item to the
     * subscription screen.
     */
    @SerializedName("IsSubscribe")
    private boolean subscribe;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * An int, so a missing UserType key reads as 0, which NavigationActivity counts as neither
     * customer nor business.
     */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getDisplayImageURL() {
        return displayImageURL;
    }

    public void setDisplayImageURL(String displayImageURL) {
        this.displayImageURL = displayImageURL;
    }

    public boolean getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }
}
