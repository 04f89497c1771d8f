package com.telranex.consumer;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.telranex.consumer.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void launcherShowsLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", ((EditText) activity.findViewById(R.id.et_phone_number)).getText().toString());
    }
}
