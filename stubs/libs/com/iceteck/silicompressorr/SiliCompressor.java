// Stand-in for the SiliCompressor library, which no reachable registry serves: only
// SiliCompressor.with(Context).compress(String, File), which the app calls. It decodes the picture
// (BitmapFactory, halved as needed to fit MAX_SIDE), writes it re-encoded as a JPEG (JPEG_QUALITY) to a
// new file in the destination directory and returns that file's absolute path. The app calls it without
// handling errors, so when the picture cannot be re-encoded it logs why and returns the given path
// unchanged, so that the original picture is used instead.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class SiliCompressor {

    private static final String TAG = "SiliCompressor";

    /** Pictures are decoded at most about this many pixels wide or high (halving as needed). */
    static final int MAX_SIDE = 1920;
    static final int JPEG_QUALITY = 80;

    private SiliCompressor() {
    }

    @NonNull
    public static SiliCompressor with(@NonNull Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        return new SiliCompressor(); // the stand-in needs nothing from the context
    }

    /**
     * Writes the picture at imagePath, re-encoded as a JPEG, to a new file in destinationDir (made if
     * missing) and returns its absolute path; returns imagePath itself when that fails.
     */
    @NonNull
    public String compress(@NonNull String imagePath, @NonNull File destinationDir) {
        try {
            return reencode(imagePath, destinationDir).getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot compress " + imagePath + "; keeping it as it is", e);
            return imagePath;
        }
    }

    private File reencode(String imagePath, File destinationDir) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + imagePath);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap picture = BitmapFactory.decodeFile(imagePath, options);
        if (picture == null) {
            throw new IOException("cannot decode " + imagePath);
        }
        if (!destinationDir.isDirectory() && !destinationDir.mkdirs() && !destinationDir.isDirectory()) {
            picture.recycle();
            throw new IOException("cannot make " + destinationDir);
        }
        File file = File.createTempFile("compressed_", ".jpg", destinationDir);
        boolean written = false;
        try (OutputStream out = new FileOutputStream(file)) {
            written = picture.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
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
}
