/*
 * Tests LoginActivity: input checks, a wrong password, logging in again after an expired token,
 * and a normal login. refusal builds a fresh screen, types the given phone and password, clicks
 * login and returns the latest toast without waiting. Only messages shown on the click itself are
 * seen that way. The other tests wait for the server's reply, then check the stored token in
 * SPUtils and which activity, if any, was started.
 */
package com.telranex.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.telranex.consumer.activity.LoginActivity;
import com.telranex.consumer.activity.MainActivity;
import com.telranex.consumer.activity.MessageNotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

/**
 * J1, J2: logging in from the launcher, and again when the login has expired.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static String refusal(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        Backend.click(login, R.id.tv_login);
        return Backend.toast();
    }

    @Test
    public void badInputIsRefusedBeforeAnyRequest() {
        // Four cases, one per check: an empty phone, a ten-digit phone, an empty password and a
        // five-digit password.
        assertEquals("请输入您的手机号", refusal("", "123456"));
        assertEquals("您输入的手机号不正确", refusal("1380000000", "123456"));
        assertEquals("请输入密码", refusal(Backend.PHONE, ""));
        assertEquals("密码不能小于6位数", refusal(Backend.PHONE, "12345"));
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(Backend.PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        Backend.click(login, R.id.tv_login);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "手机号或密码错误".equals(Backend.toast());
            }
        });
        // A refused login keeps the screen open and stores no token.
        assertFalse(login.isFinishing());
        assertTrue(Backend.token().isEmpty());
    }

    /**
     * J2: a 401 sends the screen to login with is_token_expired; logging in again only closes it.
     */
    @Test
    public void expiredTokenLeadsToLoginWhichThenOnlyCloses() {
        // Stores a token the server will not accept, so the screen's first request is refused.
        SPUtils.getInstance().put("token", "expired");
        MessageNotificationActivity messages = Robolectric.buildActivity(MessageNotificationActivity.class).setup().get();
        final ShadowActivity shadow = Shadows.shadowOf(messages);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent in place so that getNextStartedActivity below can still
                // take it.
                return shadow.peekNextStartedActivity() != null;
            }
        });
        Intent relogin = shadow.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        assertTrue(relogin.getBooleanExtra("is_token_expired", false));

        // Building login from the relogin intent passes is_token_expired through to it.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, relogin).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(Backend.PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(Backend.PASSWORD);
        Backend.click(login, R.id.tv_login);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // With that flag set, a successful login starts no activity and only finishes.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        // A new token has replaced the expired one.
        assertFalse(Backend.token().equals("expired"));
    }

    @Test
    public void loginStoresTheUserAndOpensMainThenPrefillsThePhone() {
        Intent next = Backend.login(Backend.PHONE, Backend.PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Backend.token().isEmpty());
        // The saved user JSON holds company id 1 as a string.
        assertTrue(SPUtils.getInstance().getString("user_info").contains("\"company_id\":\"1\""));
        // A new login screen fills its phone field from the stored login.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(Backend.PHONE, ((EditText) again.findViewById(R.id.et_phone_number)).getText().toString());
    }
}
