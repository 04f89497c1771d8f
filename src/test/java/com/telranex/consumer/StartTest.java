/*
 * Opens whichever activity the manifest names as launcher, found through the package manager, and
 * prints the server address the app uses and the text of every visible text view in that
 * activity's window.
 */
package com.telranex.consumer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telranex.consumer.http.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not part of the test run): with the backend stand-in up, the
 * manifest's launcher activity opens through the Application class, and what it shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Returns at the first invisible view, skipping its whole subtree; a TextView, Button and
     * EditText included, prints its text, or its hint in brackets when the text is empty.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + text.getClass().getSimpleName() + ": "
                    + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher's class is loaded by the component's class name; the cast to an Activity
        // class is unchecked, hence the suppressed warning.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible, so the
        // decor view holds the laid-out screen.
        Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Server stand-in: " + Api.SERVER + "\n" + launcher.getSimpleName() + " shows:");
        print(first.getWindow().getDecorView());
    }
}
