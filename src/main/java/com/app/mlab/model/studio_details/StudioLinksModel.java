/*
 * Represents one entry of a studio's BusinessLink list: a link id, the business id it belongs to,
 * and the text sent under LinkDescription.
 */
package com.app.mlab.model.studio_details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudioLinksModel implements Serializable {
    @SerializedName("BusinessLinkId")
    private String BusinessLinkId;

    @SerializedName("BusinessId")
    private String businessId;

    /**
     * The Java name is link, but Gson reads and writes it under LinkDescription, so renaming the
     * field alone changes nothing in the JSON.
     */
    @SerializedName("LinkDescription")
    private String link;

    public String getBusinessLinkId() {
        return BusinessLinkId;
    }

    public void setBusinessLinkId(String businessLinkId) {
        BusinessLinkId = businessLinkId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
