/*
 * Stand-in for bga-photopicker 2.x's BGAPhotoHelper: the camera intent that saves into the given
 * folder.
 */
package cn.bingoogolapple.photopicker.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

public class BGAPhotoHelper {
    private final File cameraFileDir;

    public BGAPhotoHelper(File cameraFileDir) {
        this.cameraFileDir = cameraFileDir;
    }

    public Intent getTakePhotoIntent() throws IOException {
        if (!cameraFileDir.exists() && !cameraFileDir.mkdirs()) {
            throw new IOException("cannot create " + cameraFileDir);
        }
        File photo = new File(cameraFileDir, System.currentTimeMillis() + ".jpg");
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
    }
}
