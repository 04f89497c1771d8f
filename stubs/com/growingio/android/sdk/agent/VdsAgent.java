/*
 * Stand-in for GrowingIO's VdsAgent hooks (the analytics service is not rebuilt here): each hook
 * only counts the event. isRightClass answers whether the named class is of the named type, as
 * the callers' casts rely on.
 */
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.PopupMenu;
import android.widget.Toast;

public class VdsAgent {
    private static int events;

    /**
     * Only counts each hook; GrowingIO's agent collects these events for its analytics service.
     */
    private static void record() {
        events++;
    }

    public static boolean isRightClass(String className, String methodName, String methodDesc, String typeName) {
        try {
            Class<?> type = Class.forName(typeName.replace('/', '.'));
            return type.isAssignableFrom(Class.forName(className.replace('/', '.')));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void onClick(Object listener, Object view) {
        record();
    }

    public static void onNewIntent(Object activity, Intent intent) {
        record();
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        record();
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
        record();
    }

    public static void onFragmentPause(Object fragment) {
        record();
    }

    public static void onFragmentResume(Object fragment) {
        record();
    }

    public static void showDialog(Dialog dialog) {
        record();
    }

    public static void showDialog(TimePickerDialog dialog) {
        record();
    }

    public static void showToast(Toast toast) {
        record();
    }

    public static void showPopupMenu(PopupMenu popupMenu) {
        record();
    }

    public static void showDialogFragment(DialogFragment dialogFragment, FragmentManager manager, String tag) {
        record();
    }
}
