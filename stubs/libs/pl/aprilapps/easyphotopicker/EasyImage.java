// Stand-in for the EasyImage library, which no reachable registry serves: opens the platform's image
// chooser for a result and hands the picked image on as a File copied from its Uri.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

public final class EasyImage {
    public static final int REQUEST_PICK_PICTURE_FROM_GALLERY = 7457;
    private static int type;

    public enum ImageSource {
        GALLERY
    }

    public static void openChooserWithGallery(Activity activity, String chooserTitle, int type) {
        EasyImage.type = type;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(pick, chooserTitle), REQUEST_PICK_PICTURE_FROM_GALLERY);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callback) {
        // A cancelled pick returns here without any callback in this stub, whereas EasyImage
        // reports it to the callback's onCanceled.
        if (requestCode != REQUEST_PICK_PICTURE_FROM_GALLERY || resultCode != Activity.RESULT_OK) {
            return;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
            File file = File.createTempFile("picked_", ".jpg", activity.getCacheDir());
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            callback.onImagesPicked(Collections.singletonList(file), ImageSource.GALLERY, type);
        } catch (IOException e) {
            callback.onImagePickerError(e, ImageSource.GALLERY, type);
        }
    }
}
