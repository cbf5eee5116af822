/*
 * One studio card in a dashboard list, filled by Gson from the SerializedName keys; it has only
 * getters and setters, with no checks or conversions.
 */
package com.app.mlab.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DashboardStudioModel implements Serializable {
    @SerializedName("BusinessId")
    private String businessId;
    @SerializedName("BusinessName")
    private String businessName;
    @SerializedName("BusinessAddress")
    private String businessAddress;
    /**
     * Rent and rating are boxed Doubles, so a missing or null key reads back as null, not 0;
     * unboxing either into a double then throws a NullPointerException.
     */
    @SerializedName("BusinessRentAmount")
    private Double businessRentAmount;
    /**
     * URL of the studio's first picture
     */
    @SerializedName("BusinessImage")
    private String businessImage;
    /**
     * average of the studio's ratings
     */
    @SerializedName("BusinessRating")
    private Double businessRating;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public Double getBusinessRentAmount() {
        return businessRentAmount;
    }

    public void setBusinessRentAmount(Double businessRentAmount) {
        this.businessRentAmount = businessRentAmount;
    }

    public String getBusinessImage() {
        return businessImage;
    }

    public void setBusinessImage(String businessImage) {
        this.businessImage = businessImage;
    }

    /**
     * Null when the key is missing, as with the rent amount, so a missing rating reads differently
     * from a rating of 0.
     */
    public Double getBusinessRating() {
        return businessRating;
    }

    public void setBusinessRating(Double businessRating) {
        this.businessRating = businessRating;
    }
}
