/*
 * Keeps one lazily created ProgressUtil whose initProgressBar builds a new flower-style dialog on
 * each call; RequestCallback takes one per request and shows and dismisses it.
 */
package com.app.mlab.api;

import android.app.Activity;
import android.graphics.Color;

import cc.cloudist.acplibrary.ACConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

public class ProgressUtil {
    private static ProgressUtil mInstance = null;

    private ProgressUtil() {
    }

    public static ProgressUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ProgressUtil();
        }
        return mInstance;
    }

    /**
     * A new progress dialog for the activity, not yet shown; the user cannot dismiss it.
     */
    public ACProgressFlower initProgressBar(Activity activity) {
        // Nothing is cached: each call returns its own dialog, and whoever gets it must dismiss
        // it.
        ACProgressFlower dialog = new ACProgressFlower.Builder(activity)
                .direction(ACConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY)
                .build();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
