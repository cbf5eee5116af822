/*
 * Checks, through the package manager, whether the com.android.vending package has a service that
 * answers the in-app billing bind action.
 */
package com.app.mlab.InApp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class Security {

    /**
     * Whether the store app that offers the in-app billing service is installed.
     */
    public static boolean isIabServiceAvailable(Context context) {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(serviceIntent, 0);
        // A null result and an empty list both mean no such service.
        return services != null && !services.isEmpty();
    }
}
