package com.app.mlab.api;

/**
 * Progress of an upload. Only the callbacks are in use so far: the add and update studio screens
 * implement them.
 */
public class ProgressRequestBody {

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }
}
