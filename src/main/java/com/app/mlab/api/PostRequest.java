package com.app.mlab.api;

import android.app.Activity;

import com.app.mlab.R;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * POSTs a JSON body to a path under R.string.BASE_URL and hands the answer to a ResponseListener
 * on the main thread.
 */
public class PostRequest {
    private final Activity activity;
    private final JSONObject body;
    private final String url;
    private final boolean isShowDialog;
    private final boolean isShowError;
    private final ResponseListener responseListener;

    /**
     * @param body         the JSON to send
     * @param isShowDialog whether a progress dialog shows while the call runs
     * @param isShowError  whether a failure is shown in a toast
     */
    public PostRequest(Activity activity, JSONObject body, String url, boolean isShowDialog, boolean isShowError,
                       ResponseListener responseListener) {
        this.activity = activity;
        this.body = body;
        this.url = url;
        this.isShowDialog = isShowDialog;
        this.isShowError = isShowError;
        this.responseListener = responseListener;
    }

    /**
     * Sends without an access token (before sign-in).
     */
    public void execute() {
        execute(null);
    }

    /**
     * Sends with the signed-in user's access token in the AccessToken header.
     */
    public void execute(String accessToken) {
        if (!ConnectionDetector.internetCheck(activity, true)) {
            return;
        }
        APIService apiService = RetrofitClient.getClient(activity.getString(R.string.BASE_URL)).create(APIService.class);
        RequestBody requestBody = RequestBody.create(body.toString(), MediaType.parse("application/json; charset=utf-8"));
        Call<ResponseBody> call = accessToken == null ? apiService.PostRequest(url, requestBody) : apiService.PostRequest(accessToken, url, requestBody);
        call.enqueue(new RequestCallback(activity, isShowDialog, isShowError, responseListener));
    }
}
