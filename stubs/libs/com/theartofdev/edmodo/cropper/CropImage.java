// Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper), which no reachable
// registry serves: only CropImage.activity(Uri).setAspectRatio(int, int).start(Activity),
// CROP_IMAGE_ACTIVITY_REQUEST_CODE and CropImage.getActivityResult(Intent).getUri(), which the app calls.
// start() opens the stand-in's CropImageActivity for a result; that screen cuts the largest centred
// rectangle of the asked aspect ratio out of the picture and returns the new JPEG file's Uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CropImage {

    /** The request code CropImageActivity is started with. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    static final String EXTRA_SOURCE_URI = "com.theartofdev.edmodo.cropper.SOURCE_URI";
    static final String EXTRA_ASPECT_RATIO_X = "com.theartofdev.edmodo.cropper.ASPECT_RATIO_X";
    static final String EXTRA_ASPECT_RATIO_Y = "com.theartofdev.edmodo.cropper.ASPECT_RATIO_Y";
    static final String EXTRA_RESULT_URI = "com.theartofdev.edmodo.cropper.RESULT_URI";

    private CropImage() {
    }

    /** Starts describing a crop of the picture at uri. */
    @NonNull
    public static ActivityBuilder activity(@NonNull Uri uri) {
        if (uri == null) {
            throw new NullPointerException("uri");
        }
        return new ActivityBuilder(uri);
    }

    /** The result CropImageActivity handed back, or null when data is null (e.g. a cancelled crop). */
    @Nullable
    public static ActivityResult getActivityResult(@Nullable Intent data) {
        if (data == null) {
            return null;
        }
        String uri = data.getStringExtra(EXTRA_RESULT_URI);
        return new ActivityResult(uri == null ? null : Uri.parse(uri));
    }

    /** What to crop and how; start() opens the crop screen. */
    public static final class ActivityBuilder {

        private final Uri source;
        private int aspectRatioX;
        private int aspectRatioY;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** The crop's width : height; without it the picture keeps its own proportions. */
        @NonNull
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            if (aspectRatioX <= 0 || aspectRatioY <= 0) {
                throw new IllegalArgumentException("aspect ratio values must be greater than 0");
            }
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            return this;
        }

        /** Opens CropImageActivity for a result with CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
        public void start(@NonNull Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE_URI, source.toString())
                    .putExtra(EXTRA_ASPECT_RATIO_X, aspectRatioX)
                    .putExtra(EXTRA_ASPECT_RATIO_Y, aspectRatioY);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** The crop's outcome: getUri() is the cropped JPEG file's Uri (file scheme). */
    public static final class ActivityResult {

        @Nullable
        private final Uri uri;

        ActivityResult(@Nullable Uri uri) {
            this.uri = uri;
        }

        @Nullable
        public Uri getUri() {
            return uri;
        }
    }
}
