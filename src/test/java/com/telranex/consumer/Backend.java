package com.telranex.consumer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.telranex.consumer.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;

import backend.ConsumerServer;

/**
 * Test helper: starts the backend stand-in once for the JVM and points the app at it, and waits
 * for answers that arrive from OkHttp's threads.
 */
public final class Backend {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private Backend() {
    }

    private static ConsumerServer server;

    /**
     * Each test starts from the seeded data.
     */
    public static void start() {
        try {
            if (server != null) {
                server.reset();
                return;
            }
            server = new ConsumerServer(0).start();
            for (String setting : server.settings()) {
                String[] pair = setting.substring(2).split("=", 2);
                System.setProperty(pair[0], pair[1]);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < deadline);
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Logs in through LoginActivity, as a user would, and returns the activity it started.
     */
    public static Intent login(String phone, String password) {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return Shadows.shadowOf(login).getNextStartedActivity();
    }

    /**
     * Logs in as the seeded company user and opens the screen that login opens.
     */
    public static <T extends Activity> T loggedIn(Class<T> screen, Intent intent) {
        login(PHONE, PASSWORD);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The text of the latest toast; utilcode's ToastUtils shows it in a view of its own.
     */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() != null) {
            android.widget.TextView view = toast.getView().findViewById(android.R.id.message);
            text = view == null ? null : view.getText().toString();
        }
        return text;
    }

    public static String token() {
        return SPUtils.getInstance().getString("token", "");
    }
}
