/*
 * Checks whether the device has a network connection and, if it does not, can ask the user to open
 * the wireless settings. isConnectingToInternet looks through all networks for one that is
 * CONNECTED. internetCheck uses a separate check over mobile and wifi and can show a dialog that
 * cannot be cancelled. The dialog is kept in static fields, so a call made while it is still
 * showing does nothing.
 */
package com.app.mlab.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.app.mlab.R;

public class ConnectionDetector {

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From API 21 it walks getAllNetworks; older releases use getAllNetworkInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = connectivity.getAllNetworks();
            NetworkInfo networkInfo;
            for (Network mNetwork : networks) {
                networkInfo = connectivity.getNetworkInfo(mNetwork);
                // Returns true at the first CONNECTED network; unlike checkInternetConnection,
                // CONNECTING does not count here.
                if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
        } else {
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null)
                    for (NetworkInfo anInfo : info)
                        if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
            }
        }
        return false;
    }

    private static boolean checkInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Only the mobile and wifi types are checked, and CONNECTING counts as online. For
            // example, mobile DISCONNECTED with wifi CONNECTING returns true, because the first
            // test passes before the DISCONNECTED test runs.
            NetworkInfo.State mobile = getState(cm, ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State wifi = getState(cm, ConnectivityManager.TYPE_WIFI);
            if (mobile == NetworkInfo.State.CONNECTED
                    || mobile == NetworkInfo.State.CONNECTING
                    || wifi == NetworkInfo.State.CONNECTED
                    || wifi == NetworkInfo.State.CONNECTING) {
                return true;
            } else if (mobile == NetworkInfo.State.DISCONNECTED
                    || wifi == NetworkInfo.State.DISCONNECTED) {
                // Every other case also ends in false, including both states being UNKNOWN, so
                // this branch changes nothing about the result.
                return false;
            }
        }
        return false;
    }

    /**
     * The state of the network of that type, UNKNOWN on a device without one (such as a phone
     * radio on a wifi-only tablet).
     */
    private static NetworkInfo.State getState(ConnectivityManager cm, int type) {
        NetworkInfo info = cm.getNetworkInfo(type);
        return info == null ? NetworkInfo.State.UNKNOWN : info.getState();
    }

    public static boolean internetCheck(
            Activity activity, boolean notifyUserAboutInternetConnectionError) {
        // The return value is the connectivity result; the dialog is only a side effect when the
        // device is offline and the flag is true.
        if (checkInternetConnection(activity)) {
            return true;
        } else if (notifyUserAboutInternetConnectionError) {
            showAlertDialog(activity,
                    activity.getString(R.string.msg_NO_INTERNET_TITLE),
                    activity.getString(R.string.msg_NO_INTERNET_MSG),
                    false);
        }
        return false;
    }

    /**
     * Static, so one dialog is shared by every activity; alert holds the last dialog built, which
     * is what suppresses repeats.
     */
    private static AlertDialog.Builder builder;
    private static AlertDialog alert;

    public static void showAlertDialog(Activity context, String title, String message,
                                       Boolean status) {
        try {
            if (alert != null) {
                // If the last dialog is still on screen, no new one is built, so repeated offline
                // checks do not stack dialogs.
                if (alert.isShowing()) {
                    return;
                }
            }
            builder = new AlertDialog.Builder(context);

            builder.setTitle(title);
            builder.setMessage(message);
            // Because the dialog cannot be cancelled, the user can close it only with the settings
            // button.
            builder.setCancelable(false);
            builder.setPositiveButton(context.getString(R.string.msg_goto_settings), (dialog, id) -> {
                dialog.dismiss();
                // Opens the system wireless settings from the activity that was passed in.
                context.startActivity(new Intent(
                        Settings.ACTION_WIRELESS_SETTINGS));
            });
            alert = builder.create();
            if (!alert.isShowing()) {
                alert.show();
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog is printed and swallowed, so the
            // caller gets no signal.
            e.printStackTrace();
        }
    }
}
