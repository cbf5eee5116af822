/*
 * Builds one Retrofit on first use, with 60-second timeouts, Gson conversion and callbacks run on
 * the main thread, and returns that same instance on every later call.
 */
package com.app.mlab.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient(String baseUrl) {
        // Only the first caller's baseUrl takes effect; later calls get the existing instance
        // whatever URL they pass.
        if (retrofit == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new MainThreadExecutor())
                    .build();
        }
        return retrofit;
    }

    /**
     * Runs the callbacks on the main thread, where the screens touch their views.
     */
    private static class MainThreadExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            // Posting to the main looper queues each callback behind whatever the main thread is
            // already doing.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }
}
