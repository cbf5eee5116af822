/*
 * Represents one rule of a studio: the rule id, the owning business id and the rule text from
 * RulesDescription. It also has two local boolean flags, isCreate and isRemove, both false on
 * construction and changed through their setters.
 */
package com.app.mlab.model.studio_details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudioRulesModel implements Serializable {
    @SerializedName("BusinessRuleId")
    private String businessRuleId;
    @SerializedName("BusinessId")
    private String businessId;
    @SerializedName("RulesDescription")
    private String rulesDescription;
    boolean isCreate = false;
    boolean isRemove = false;

    public String getBusinessRuleId() {
        return businessRuleId;
    }

    public void setBusinessRuleId(String businessRuleId) {
        this.businessRuleId = businessRuleId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getRulesDescription() {
        return rulesDescription;
    }

    public void setRulesDescription(String rulesDescription) {
        this.rulesDescription = rulesDescription;
    }

    public boolean isCreate() {
        return isCreate;
    }

    public void setCreate(boolean create) {
        isCreate = create;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }
}
