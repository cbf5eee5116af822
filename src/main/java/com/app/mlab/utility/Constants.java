package com.app.mlab.utility;

public class Constants {

    // Intent extra keys
    public static final String IsFromAuth = "IsFromAuth";
    public static final String ReviewModel = "ReviewModel";

    // UserModel's user types
    public static final int USER_TYPE_BUSINESS = 1;
    public static final int USER_TYPE_CUSTOMER = 2;

    // Store product ids of the two subscription plans; the plan list from the server carries the
    // same ids in ProductionId.
    public static final String MonthlyProductionId = "mlab_monthly_subscription";
    public static final String YearlyProductionId = "mlab_yearly_subscription";
}
