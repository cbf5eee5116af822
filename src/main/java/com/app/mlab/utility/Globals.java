package com.app.mlab.utility;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.app.mlab.login_registration.LoginActivity;
import com.app.mlab.model.UserModel;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class Globals extends Application {

    private static final String TAG = "MLab";

    /**
     * The signed-in user, held for as long as the process lives; null when nobody is signed in.
     */
    private UserModel userDetails;

    /**
     * Sent with sign-up and sign-in. Nothing obtains a push token, so it stays empty.
     */
    private String fcmDeviceToken = "";

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public String getFCM_DeviceToken() {
        return fcmDeviceToken;
    }

    public UserModel getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserModel userDetails) {
        this.userDetails = userDetails;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLog(String message) {
        Log.d(TAG, message);
    }

    /**
     * Used after the password has been reset or changed.
     */
    public void logoutAction(Activity activity) {
        logoutFromaApp(activity);
    }

    /**
     * Forgets the signed-in user and opens the login screen on a fresh task.
     */
    public void logoutFromaApp(Activity activity) {
        setUserDetails(null);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public interface OnDialogClickListener {
        void OnDialogPositiveClick(int position);

        void OnDialogNegativeClick();
    }
}
