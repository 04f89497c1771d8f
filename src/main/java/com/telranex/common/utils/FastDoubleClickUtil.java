/*
 * Lets a click through only when more than 1000 ms have passed since the last one let through; all
 * callers share the one static time.
 */
package com.telranex.common.utils;

/**
 * 点击限制, 防快速重复点击
 */
public class FastDoubleClickUtil {
    private static final int THROTTLE_FIRST_TIME = 1000;
    private static long sLastClickTime = 0;

    public static boolean checkNoFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - sLastClickTime > THROTTLE_FIRST_TIME) {
            sLastClickTime = currentTime;
            return true;
        }
        return false;
    }
}
