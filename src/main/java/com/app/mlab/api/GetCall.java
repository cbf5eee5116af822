package com.app.mlab.api;

import android.app.Activity;

import com.app.mlab.R;

import org.json.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * GETs a path under R.string.BASE_URL and hands the answer to a ResponseListener on the main
 * thread.
 */
public class GetCall {
    private final Activity activity;
    private final String url;
    private final boolean isShowDialog;
    private final boolean isShowError;
    private final ResponseListener responseListener;

    /**
     * @param body         not sent: a GET carries no body (the callers pass null)
     * @param isShowDialog whether a progress dialog shows while the call runs
     * @param isShowError  whether a failure is shown in a toast
     */
    public GetCall(Activity activity, String url, JSONObject body, boolean isShowDialog, boolean isShowError,
                   ResponseListener responseListener) {
        this.activity = activity;
        this.url = url;
        this.isShowDialog = isShowDialog;
        this.isShowError = isShowError;
        this.responseListener = responseListener;
    }

    /**
     * Sends with the signed-in user's access token in the AccessToken header.
     */
    public void execute(String accessToken) {
        if (!ConnectionDetector.internetCheck(activity, true)) {
            return;
        }
        APIService apiService = RetrofitClient.getClient(activity.getString(R.string.BASE_URL)).create(APIService.class);
        Call<ResponseBody> call = apiService.GetRequest(accessToken, url);
        call.enqueue(new RequestCallback(activity, isShowDialog, isShowError, responseListener));
    }
}
