package com.telranex.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.telranex.consumer.activity.LoginActivity;
import com.telranex.consumer.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J1: logging in from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void loginStoresTheUserAndOpensMainThenPrefillsThePhone() {
        Intent next = Backend.login(Backend.PHONE, Backend.PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Backend.token().isEmpty());
        assertTrue(SPUtils.getInstance().getString("user_info").contains("\"company_id\":\"1\""));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(Backend.PHONE, ((EditText) again.findViewById(R.id.et_phone_number)).getText().toString());
    }
}
