/*
 * Covers the drawer's actions on MainActivity: picking a head image, the version check with its
 * download, the about dialog and logout. Two private helpers read the server directly with OkHttp,
 * sending the stored token in a JWT header. This lets the head image test check what the server
 * holds rather than what the screen shows. Each test starts from Backend.loggedIn and drives
 * dialogs and result intents through Robolectric shadows.
 */
package com.telranex.consumer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.telranex.consumer.activity.LoginActivity;
import com.telranex.consumer.activity.MainActivity;
import com.telranex.consumer.http.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * J17 to J19: the drawer's head image, version check, about and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Blocking GET on the test thread using the saved login token; it returns the raw body bytes.
     */
    private static byte[] get(String url) throws IOException {
        Request request = new Request.Builder().url(url).header("Authorization", "JWT " + Backend.token()).build();
        return new OkHttpClient().newCall(request).execute().body().bytes();
    }

    /**
     * Reads the profile and returns data.head_portrait, which the test then fetches with get, so
     * the value is used as a full URL.
     */
    private static String headPortrait() throws IOException {
        String profile = new String(get(Api.SERVER + Api.URL_USER_PROFILE), "UTF-8");
        return JsonParser.parseString(profile).getAsJsonObject().getAsJsonObject("data").get("head_portrait").getAsString();
    }

    @Test
    public void pickedHeadImageIsUploadedAndSaved() throws IOException {
        // Writes a small image file into the public pictures folder so the photo picker has an
        // entry to show.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Fixed bytes that are compared byte for byte with what the server serves back after the
        // upload.
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4, 5};
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            out.write(photo);
        }
        final MainActivity main = Backend.loggedIn(MainActivity.class, null);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !Backend.text(main, R.id.tv_user_name).isEmpty();
            }
        });
        // The click starts the picker; the same intent is kept so the result can be delivered
        // against it.
        Backend.click(main, R.id.civ_head);
        Intent pick = Shadows.shadowOf(main).getNextStartedActivity();
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick).setup().get();
        // The picker's list is the first child of its content view; clicking row 0 sets the
        // picker's result intent.
        ListView photos = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        // Hands that result back to MainActivity as if the picker had returned, which sets off the
        // upload.
        Shadows.shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        // Polls the server, not the screen, until the profile has a head portrait.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws IOException {
                return !headPortrait().isEmpty();
            }
        });
        assertArrayEquals(photo, get(headPortrait()));
    }

    @Test
    public void versionCheckOffersTheNewerVersionAndDownloadsIt() {
        final MainActivity main = Backend.loggedIn(MainActivity.class, null);
        Backend.click(main, R.id.tv_version);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog title names 1.1.0, the version the server offers.
        assertEquals("是否升级到1.1.0版本？", Shadows.shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The download counts as done once a non-empty file named after that version is in
                // the cache directory.
                return new File(main.getCacheDir(), "update_1.1.0.apk").length() > 0;
            }
        });
    }

    @Test
    public void aboutShowsTheVersionAndLogoutClearsTheLogin() {
        MainActivity main = Backend.loggedIn(MainActivity.class, null);
        Backend.click(main, R.id.tv_about_us);
        // Read right after the click with no wait.
        assertEquals("LNG客户端 v1.0.0", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        Backend.click(main, R.id.tv_logout);
        // Logout asks for confirmation in a dialog fragment found by its tag.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog_activity_main_logout");
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        // Confirming finishes the screen, clears the stored token and starts LoginActivity.
        assertTrue(main.isFinishing());
        assertTrue(Backend.token().isEmpty());
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
