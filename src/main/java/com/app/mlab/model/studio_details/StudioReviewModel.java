/*
 * One review shown for a studio, filled by Gson: the reviewer's name and picture, the comment, the
 * star rating, the date and the replies, each reply a ViewReplyModel.
 */
package com.app.mlab.model.studio_details;

import com.app.mlab.model.ViewReplyModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudioReviewModel implements Serializable {
    /**
     * Each ViewReplyModel in reply carries a RatingId too, under the same key.
     */
    @SerializedName("RatingId")
    private String ratingId;
    @SerializedName("UserId")
    private String userId;
    /**
     * The studio the review is for, under the BusinessId key also used in DashboardStudioModel.
     */
    @SerializedName("BusinessId")
    private String businessId;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("Comment")
    private String comment;
    /**
     * A primitive float, so a missing key reads as 0, not null, unlike the boxed rating in
     * DashboardStudioModel.
     */
    @SerializedName("BusinessRating")
    private float businessRating;
    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    @SerializedName("ReviewDate")
    private String reviewDate;
    @SerializedName("DisplayImageURL")
    private String displayImageURL;
    /**
     * Null when the Reply key is missing or JSON null; an empty JSON array gives an empty list.
     */
    @SerializedName("Reply")
    private List<ViewReplyModel> reply = null;

    public String getRatingId() {
        return ratingId;
    }

    public void setRatingId(String ratingId) {
        this.ratingId = ratingId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public float getBusinessRating() {
        return businessRating;
    }

    public void setBusinessRating(float businessRating) {
        this.businessRating = businessRating;
    }

    /**
     * The raw string as received; no date parsing here.
     */
    public String getReviewDate() {
        return reviewDate;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    public String getDisplayImageURL() {
        return displayImageURL;
    }

    public void setDisplayImageURL(String displayImageURL) {
        this.displayImageURL = displayImageURL;
    }

    /**
     * Returns the list itself, so changes made to it show up in this model.
     */
    public List<ViewReplyModel> getReply() {
        return reply;
    }

    public void setReply(List<ViewReplyModel> reply) {
        this.reply = reply;
    }
}
