/*
 * Describes one studio image as parsed from the BusinessImages list: its own id, the owning
 * business id, a file name and a URL. It also has a local isCreate flag that defaults to false.
 */
package com.app.mlab.model.studio_details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudioImageModel implements Serializable {
    @SerializedName("BusinessImageId")
    private String businessImageId;
    @SerializedName("BusinessId")
    private String businessId;
    @SerializedName("BusinessImageName")
    private String businessImageName;
    @SerializedName("BusinessImageUrl")
    private String businessImageUrl;
    boolean isCreate = false;

    public boolean isCreate() {
        return isCreate;
    }

    public void setCreate(boolean create) {
        isCreate = create;
    }

    public String getBusinessImageUrl() {
        return businessImageUrl;
    }

    public void setBusinessImageUrl(String businessImageUrl) {
        this.businessImageUrl = businessImageUrl;
    }

    public String getBusinessImageId() {
        return businessImageId;
    }

    public void setBusinessImageId(String businessImageId) {
        this.businessImageId = businessImageId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessImageName() {
        return businessImageName;
    }

    public void setBusinessImageName(String businessImageName) {
        this.businessImageName = businessImageName;
    }
}
