/*
 * Gson target for the plan list answer; each plan in Data has its id, store product id and price.
 */
package com.app.mlab.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubscriptionResponseModel implements Serializable {

    @SerializedName("Flag")
    private boolean Flag;
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * Null when Data is missing or JSON null; an empty JSON array gives an empty list.
     */
    @SerializedName("Data")
    private List<SubscriptionModel> data = null;

    public boolean getFlag() {
        return Flag;
    }

    public List<SubscriptionModel> getData() {
        return data;
    }

    /**
     * Static nested, so Gson can build it without an outer instance.
     */
    public static class SubscriptionModel implements Serializable {
        @SerializedName("PlanId")
        private String planId;
        /**
         * the store's product id of the plan
         */
        @SerializedName("ProductionId")
        private String productionId;
        /**
         * Kept as the server's string; nothing here parses it as a number.
         */
        @SerializedName("Price")
        private String price;

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getProductionId() {
            return productionId;
        }

        public void setProductionId(String productionId) {
            this.productionId = productionId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
