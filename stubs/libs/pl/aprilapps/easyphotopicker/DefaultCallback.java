// Stand-in for the EasyImage library's DefaultCallback, which no reachable registry serves: the two
// methods the app overrides, called by EasyImage.handleActivityResult.
package pl.aprilapps.easyphotopicker;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

public abstract class DefaultCallback {

    /** The picked image, copied to a File in the Activity's cache dir; type is the one given at open. */
    public abstract void onImagesPicked(@NonNull List<File> imageFiles, @NonNull EasyImage.ImageSource source,
                                        int type);

    /** The picker answered but its image could not be read. */
    public abstract void onImagePickerError(@NonNull Exception e, @NonNull EasyImage.ImageSource source,
                                            int type);
}
