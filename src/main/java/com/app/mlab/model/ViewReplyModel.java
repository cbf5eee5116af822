/*
 * One reply to a rating, filled by Gson, carrying the replier's name and picture URL next to the
 * reply text and date; StudioReviewModel keeps these in its Reply list.
 */
package com.app.mlab.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ViewReplyModel implements Serializable {
    /**
     * Ids are strings here and are passed through unchanged.
     */
    @SerializedName("RatingReplyId")
    private String ratingReplyId;
    /**
     * Uses the RatingId key, the same key as the id of a StudioReviewModel.
     */
    @SerializedName("RatingId")
    private String ratingId;
    /**
     * the user who wrote the reply
     */
    @SerializedName("UserId")
    private String userId;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("DisplayImageURL")
    private String displayImageURL;
    /**
     * The reply text as sent, with no trimming or length check.
     */
    @SerializedName("Reply")
    private String reply;
    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    @SerializedName("ReplyDate")
    private String replyDate;

    public String getRatingReplyId() {
        return ratingReplyId;
    }

    public void setRatingReplyId(String ratingReplyId) {
        this.ratingReplyId = ratingReplyId;
    }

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

    /**
     * Null when the key is missing; nothing here supplies a default picture.
     */
    public String getDisplayImageURL() {
        return displayImageURL;
    }

    public void setDisplayImageURL(String displayImageURL) {
        this.displayImageURL = displayImageURL;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    /**
     * Returns the date string exactly as received; no parsing happens in this class.
     */
    public String getReplyDate() {
        return replyDate;
    }

    public void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }
}
