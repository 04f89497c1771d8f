/*
 * Checks that DisplayActivity saves a served image. With storage permission granted, it opens an
 * image URL built from the API base and taps the right icon. It then waits for the success toast
 * and expects exactly one non-empty PNG in the image cache directory.
 */
package com.telranex.consumer;

import android.Manifest;
import android.content.Intent;

import com.telranex.consumer.activity.DisplayActivity;
import com.telranex.consumer.http.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * J20: a settlement photo is shown and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayTest {
    @Test
    public void photoIsSavedToStorage() {
        // Granted up front because the save writes to external storage.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Swaps the consumer API path for a files path, so the image is served by the same server
        // as the API.
        String url = Api.SERVER.replace("consumer/", "files/notes/B4-pickup.png");
        DisplayActivity display = Robolectric.buildActivity(DisplayActivity.class,
                new Intent().putExtra("settle_image", url)).setup().get();
        Backend.click(display, R.id.iv_right);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "图片保存成功".equals(Backend.toast());
            }
        });
        // Only PNG files count; exactly one must be present, and it must have content.
        File[] saved = DisplayActivity.getOwnCacheDirectory(display, "LNGImage").listFiles(new java.io.FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(".png");
            }
        });
        org.junit.Assert.assertEquals(1, saved.length);
        org.junit.Assert.assertTrue(saved[0].length() > 0);
    }
}
