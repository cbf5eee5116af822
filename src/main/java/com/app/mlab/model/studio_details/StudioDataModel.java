/*
 * Holds one studio's details as Gson parses them: identity, owner and contact strings, rent and
 * rating figures, map coordinates, and opening times as raw strings. It also holds the current
 * user's own rating and comment, plus nested lists of reviews, images, rules and links. Each JSON
 * key is bound by @SerializedName, so the casing of the Java field names (BusinessOwner next to
 * businessId) has no effect on parsing. Getters and setters pass values straight through with no
 * copying or checks, so a list taken from a getter is the same object the model holds.
 */
package com.app.mlab.model.studio_details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudioDataModel implements Serializable {
    @SerializedName("BusinessId")
    private String businessId;
    @SerializedName("UserId")
    private String userId;
    @SerializedName("BusinessOwner")
    private String BusinessOwner;
    @SerializedName("BusinessName")
    private String businessName;
    /**
     * This is a boxed Double, like the rating, coordinates and RatedUserCount, so each reads as
     * null rather than 0 when its key is missing, and unboxing it without a null check throws.
     */
    @SerializedName("BusinessRentAmount")
    private Double businessRentAmount;
    @SerializedName("BusinessAddress")
    private String businessAddress;
    @SerializedName("BusinessDescription")
    private String businessDescription;
    @SerializedName("BusinessRating")
    private Double businessRating;
    @SerializedName("BusinessContactNo")
    private String BusinessContactNo;
    @SerializedName("BusinessComment")
    private String BusinessComment;
    @SerializedName("RatedUserCount")
    private Integer RatedUserCount;
    @SerializedName("Latitude")
    private Float latitude;
    @SerializedName("Longitude")
    private Float longitude;
    /**
     * Start and end times are kept as the server's strings with no parsing, so any format
     * conversion is up to the caller.
     */
    @SerializedName("StartTime")
    private String StartTime;
    @SerializedName("EndTime")
    private String EndTime;
    @SerializedName("OwnComment")
    private String ownComment;
    /**
     * This is the only primitive numeric field, so an absent OwnRating key leaves 0.0 rather than
     * null.
     */
    @SerializedName("OwnRating")
    private float ownRating;
    /**
     * The list fields start as null and stay null when their keys are absent; Gson assigns new
     * lists only when the reply contains them.
     */
    @SerializedName("AllRating")
    private List<StudioReviewModel> allRating = null;
    @SerializedName("BusinessImages")
    private List<StudioImageModel> businessImage = null;
    @SerializedName("BusinessRules")
    private List<StudioRulesModel> businessRule = null;
    @SerializedName("BusinessLink")
    private List<StudioLinksModel> businessLink = null;

    public String getBusinessOwner() {
        return BusinessOwner;
    }

    public void setBusinessOwner(String businessOwner) {
        BusinessOwner = businessOwner;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public Double getBusinessRentAmount() {
        return businessRentAmount;
    }

    public void setBusinessRentAmount(Double businessRentAmount) {
        this.businessRentAmount = businessRentAmount;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public String getBusinessDescription() {
        return businessDescription;
    }

    public void setBusinessDescription(String businessDescription) {
        this.businessDescription = businessDescription;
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

    public List<StudioImageModel> getBusinessImage() {
        return businessImage;
    }

    public void setBusinessImage(List<StudioImageModel> businessImage) {
        this.businessImage = businessImage;
    }

    public List<StudioRulesModel> getBusinessRule() {
        return businessRule;
    }

    public void setBusinessRule(List<StudioRulesModel> businessRule) {
        this.businessRule = businessRule;
    }

    public Integer getRatedUserCount() {
        return RatedUserCount;
    }

    public void setRatedUserCount(Integer ratedUserCount) {
        RatedUserCount = ratedUserCount;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public List<StudioLinksModel> getBusinessLink() {
        return businessLink;
    }

    public void setBusinessLink(List<StudioLinksModel> businessLink) {
        this.businessLink = businessLink;
    }

    public String getBusinessContactNo() {
        return BusinessContactNo;
    }

    public void setBusinessContactNo(String businessContactNo) {
        BusinessContactNo = businessContactNo;
    }

    public String getBusinessComment() {
        return BusinessComment;
    }

    public void setBusinessComment(String businessComment) {
        BusinessComment = businessComment;
    }

    public float getOwnRating() {
        return ownRating;
    }

    /**
     * Takes an Integer but stores a float: the value is unboxed and widened, so 4 becomes 4.0f,
     * and passing null throws NullPointerException.
     */
    public void setOwnRating(Integer ownRating) {
        this.ownRating = ownRating;
    }

    public String getOwnComment() {
        return ownComment;
    }

    public void setOwnComment(String ownComment) {
        this.ownComment = ownComment;
    }
}
