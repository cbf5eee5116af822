// Stand-in for the EasyImage library, which no reachable registry serves: only
// EasyImage.openChooserWithGallery(Activity, String, int), EasyImage.handleActivityResult(int, int,
// Intent, Activity, DefaultCallback) and EasyImage.ImageSource, which the app calls. It opens the
// platform's chooser for an image (ACTION_GET_CONTENT, image/*) for a result, copies the picked content
// Uri to a File in the Activity's cache dir and hands it to DefaultCallback.onImagesPicked, or calls
// onImagePickerError.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public final class EasyImage {

    /** The request code the chooser is started with; handleActivityResult handles only this one. */
    public static final int REQUEST_PICK_PICTURE_FROM_GALLERY = 7457;

    /** Where a picked image came from. */
    public enum ImageSource {
        GALLERY
    }

    /** The type given to the last openChooserWithGallery; it comes back with the picked image. */
    private static volatile int lastType;

    private EasyImage() {
    }

    /** Opens the platform's chooser for an image, titled chooserTitle, for a result. */
    public static void openChooserWithGallery(@NonNull Activity activity, @Nullable String chooserTitle, int type) {
        lastType = type;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(pick, chooserTitle),
                REQUEST_PICK_PICTURE_FROM_GALLERY);
    }

    /**
     * Turns the chooser's result into the picked image as a File (copied from its Uri into
     * activity.getCacheDir()) and calls callback.onImagesPicked, or onImagePickerError when it cannot be
     * read. Any other request code, and a cancelled pick, is left alone.
     */
    public static void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data,
                                            @NonNull Activity activity, @NonNull DefaultCallback callback) {
        if (requestCode != REQUEST_PICK_PICTURE_FROM_GALLERY || resultCode != Activity.RESULT_OK) {
            return;
        }
        int type = lastType;
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            callback.onImagePickerError(new IllegalStateException("the picker returned no image Uri"),
                    ImageSource.GALLERY, type);
            return;
        }
        File copy;
        try {
            copy = copyToCache(activity, uri);
        } catch (IOException | SecurityException | IllegalArgumentException e) {
            callback.onImagePickerError(e, ImageSource.GALLERY, type);
            return;
        }
        callback.onImagesPicked(Collections.singletonList(copy), ImageSource.GALLERY, type);
    }

    private static File copyToCache(Activity activity, Uri uri) throws IOException {
        ContentResolver resolver = activity.getContentResolver();
        String extension = null;
        String mimeType = resolver.getType(uri);
        if (mimeType != null) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        }
        if (extension == null) {
            extension = "jpg";
        }
        File file = File.createTempFile("picked_", "." + extension, activity.getCacheDir());
        boolean copied = false;
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            copied = true;
        } finally {
            if (!copied) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
        return file;
    }
}
