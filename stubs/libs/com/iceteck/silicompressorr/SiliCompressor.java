// Stand-in for the SiliCompressor library, which no reachable registry serves: compress(path, dir)
// writes the picture re-encoded as a JPEG to a new file in dir and returns that file's path.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class SiliCompressor {

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    public String compress(String imagePath, File destinationDir) {
        try {
            destinationDir.mkdirs();
            File file = File.createTempFile("compressed_", ".jpg", destinationDir);
            try (OutputStream out = new FileOutputStream(file)) {
                BitmapFactory.decodeFile(imagePath).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
