/*
 * Registers the logged-in user with GrowingIO and clears it again. A stored preference flag guards
 * both, so each action runs once until the other one resets the flag.
 */
package com.telranex.consumer.utils;

import com.blankj.utilcode.util.SPUtils;
import com.growingio.android.sdk.collection.GrowingIO;
import com.telranex.consumer.bean.UserProfile;

public class GrowingIOUtil {

    private static final String IS_ADD_GROWINGIO = "add_growingio_user";

    public static void setGrowingIOCS(UserProfile user) {
        boolean isAddUser = SPUtils.getInstance().getBoolean(IS_ADD_GROWINGIO, false);
        if (!isAddUser) {
            // The mobile number becomes the user ID and the nickname is set as the user_name app
            // variable. Later calls skip this until clearGrowingIOCS resets the flag.
            GrowingIO.getInstance().setUserId(user.getMobileNumber());
            GrowingIO.getInstance().setAppVariable("user_name", user.getNickName());
            SPUtils.getInstance().put(IS_ADD_GROWINGIO, true);
        }

    }

    public static void clearGrowingIOCS(){
        boolean isAddUser = SPUtils.getInstance().getBoolean(IS_ADD_GROWINGIO, false);
        if (isAddUser) {
            GrowingIO.getInstance().clearUserId();
            SPUtils.getInstance().put(IS_ADD_GROWINGIO, false);
        }
    }
}
