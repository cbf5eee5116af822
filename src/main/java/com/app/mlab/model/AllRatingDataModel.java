/*
 * Holds a parsed rating summary. Gson fills the rating count, the business rating and the list of
 * individual reviews from the JSON keys named in each @SerializedName, and the getters and setters
 * pass these values through unchanged.
 */
package com.app.mlab.model;

import com.app.mlab.model.studio_details.StudioReviewModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllRatingDataModel implements Serializable {
    @SerializedName("NoOfRating")
    private Integer noOfRating;

    @SerializedName("BusinessRating")
    private Double businessRating;

    /**
     * Stays null, not empty, when the AllRating key is absent, so callers must check for null
     * before iterating.
     */
    @SerializedName("AllRating")
    private List<StudioReviewModel> allRating = null;

    public Integer getNoOfRating() {
        return noOfRating;
    }

    public void setNoOfRating(Integer noOfRating) {
        this.noOfRating = noOfRating;
    }

    public Double getBusinessRating() {
        return businessRating;
    }

    public void setBusinessRating(Double businessRating) {
        this.businessRating = businessRating;
    }

    public List<StudioReviewModel> getAllRating() {
        return allRating;
    }

    public void setAllRating(List<StudioReviewModel> allRating) {
        this.allRating = allRating;
    }
}
