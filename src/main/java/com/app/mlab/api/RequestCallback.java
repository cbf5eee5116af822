/*
 * The execute methods build one of these per request, just before enqueue. Its constructor shows
 * the optional progress dialog, and whichever of onResponse or onFailure Retrofit calls dismisses
 * it first. Every outcome except 401 ends in one listener call. Failures go through onFailed,
 * which fills in a default message and decides on the toast.
 */
package com.app.mlab.api;

import android.app.Activity;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.app.mlab.R;
import com.app.mlab.utility.Globals;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer handling shared by PostRequest and GetCall: HTTP 200 goes to the listener, 401 signs
 * the user out, anything else is shown (when asked) and reported as a failure.
 */
class RequestCallback implements Callback<ResponseBody> {
    private final Activity activity;
    private final ACProgressFlower progressDialog;
    private final boolean isShowError;
    private final ResponseListener responseListener;

    /**
     * @param isShowDialog whether a progress dialog shows until the answer comes
     */
    RequestCallback(Activity activity, boolean isShowDialog, boolean isShowError, ResponseListener responseListener) {
        this.activity = activity;
        // Shown at construction, so the dialog is up before the request is queued.
        this.progressDialog = isShowDialog ? ProgressUtil.getInstance().initProgressBar(activity) : null;
        if (progressDialog != null) {
            progressDialog.show();
        }
        this.isShowError = isShowError;
        this.responseListener = responseListener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        dismissProgress();
        if (response.code() == 200) {
            String responseString;
            try {
                // A 200 with no body reaches the listener as an empty string, not null.
                responseString = response.body() != null ? response.body().string() : "";
            } catch (IOException e) {
                e.printStackTrace();
                // Reading the body can fail; that 200 is then reported as a failure with status
                // 200 and an empty error body.
                onFailed(response.code(), "", e.getMessage());
                return;
            }
            responseListener.onSucceedToPostCall(responseString);
        } else if (response.code() == 401) {
            // The listener gets no call here; the cast needs the app's Application class to be
            // Globals.
            Globals.showToast(activity, activity.getString(R.string.err_session_expired));
            ((Globals) activity.getApplicationContext()).logoutFromaApp(activity);
        } else {
            String errorString = "";
            try {
                if (response.errorBody() != null) {
                    errorString = response.errorBody().string();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Example: a 400 with body {"Message":"Bad email"} reaches the listener as (400, that
            // body, "Bad email"); a body that is not JSON gives a null message, which onFailed
            // replaces.
            onFailed(response.code(), errorString, getMessage(errorString));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        dismissProgress();
        // Status 0 marks that no answer came at all, such as after a timeout or a lost connection.
        onFailed(0, "", t.getMessage());
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void onFailed(int statusCode, String errorString, String message) {
        if (message == null || message.isEmpty()) {
            message = activity.getString(R.string.msg_server_error);
        }
        if (isShowError) {
            Globals.showToast(activity, message);
        }
        responseListener.onFailedToPostCall(statusCode, errorString, message);
    }

    /**
     * The "Message" of a JSON error body, or null when it has none.
     */
    private static String getMessage(String errorString) {
        try {
            JSONObject errorJson = new JSONObject(errorString);
            // isNull is true for a missing key as well as a JSON null; an empty or non-JSON body
            // throws and also gives null.
            return errorJson.isNull("Message") ? null : errorJson.getString("Message");
        } catch (JSONException e) {
            return null;
        }
    }
}
