// Stand-in for the Android Image Cropper library's crop screen, which no reachable registry serves. It
// shows nothing and lets no one drag a frame: in onCreate it decodes the source picture (BitmapFactory),
// cuts the largest centred rectangle of the asked aspect ratio (the whole picture when none was asked),
// writes it as a JPEG to a new file in getCacheDir() and finishes with RESULT_OK and that file's Uri, which
// CropImage.getActivityResult(data).getUri() returns; RESULT_CANCELED when the picture cannot be read.
// A stand-in has no manifest of its own: the app's manifest must declare this Activity, best with
// android:theme="@android:style/Theme.Translucent.NoTitleBar" so that it shows nothing.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private static final String TAG = "CropImageActivity";

    /** Pictures are decoded at most this many pixels wide or high (halving as needed). */
    static final int MAX_DECODED_SIDE = 2048;
    static final int JPEG_QUALITY = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String sourceText = intent.getStringExtra(CropImage.EXTRA_SOURCE_URI);
        Uri source = sourceText == null ? null : Uri.parse(sourceText);
        int aspectRatioX = intent.getIntExtra(CropImage.EXTRA_ASPECT_RATIO_X, 0);
        int aspectRatioY = intent.getIntExtra(CropImage.EXTRA_ASPECT_RATIO_Y, 0);
        try {
            File cropped = crop(source, aspectRatioX, aspectRatioY);
            setResult(RESULT_OK,
                    new Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(cropped).toString()));
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot crop " + source, e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File crop(Uri source, int aspectRatioX, int aspectRatioY) throws IOException {
        if (source == null) {
            throw new IOException("no picture to crop");
        }
        Bitmap picture = decode(source);
        int width = picture.getWidth();
        int height = picture.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            if ((long) width * aspectRatioY >= (long) height * aspectRatioX) {
                cropWidth = (int) Math.max(1, (long) height * aspectRatioX / aspectRatioY); // too wide
            } else {
                cropHeight = (int) Math.max(1, (long) width * aspectRatioY / aspectRatioX); // too high
            }
        }
        Bitmap cropped = Bitmap.createBitmap(picture,
                (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);

        File file = File.createTempFile("cropped_", ".jpg", getCacheDir());
        boolean written = false;
        try (OutputStream out = new FileOutputStream(file)) {
            written = cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            if (cropped != picture) {
                cropped.recycle();
            }
            picture.recycle();
            if (!written) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
        if (!written) {
            throw new IOException("cannot write " + file);
        }
        return file;
    }

    /** Decodes the picture, halved as often as needed to fit MAX_DECODED_SIDE. */
    private Bitmap decode(Uri source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODED_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap picture;
        try (InputStream in = open(source)) {
            picture = BitmapFactory.decodeStream(in, null, options);
        }
        if (picture == null) {
            throw new IOException("cannot decode " + source);
        }
        return picture;
    }

    private InputStream open(Uri source) throws IOException {
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("cannot open " + source);
        }
        return in;
    }
}
