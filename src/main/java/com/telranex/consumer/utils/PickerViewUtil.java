/*
 * Builds and shows the pickerview option picker and date-time picker. Each create method
 * configures a picker with a title, a selection listener and a dismiss listener, then returns it
 * without showing it. The matching show method displays the picker and then reports the display to
 * GrowingIO's VdsAgent. The report checks in turn whether the picker's show call counts as a
 * Dialog, Toast, TimePickerDialog or PopupMenu, and passes the picker on at the first match.
 */
package com.telranex.consumer.utils;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.Calendar;
import java.util.List;

public class PickerViewUtil {

    /**
     * pickerList fills a single-level picker, and the user's choice comes back through
     * optionsSelectListener.
     */
    public static OptionsPickerView createPickerView(Context mContext, String title, List pickerList
            , OptionsPickerView.OnOptionsSelectListener optionsSelectListener, OnDismissListener onDismissListener) {
        //选项选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, optionsSelectListener)
                .setTitleText(title)
                .build();

        pvOptions.setOnDismissListener(onDismissListener);
        pvOptions.setPicker(pickerList);//一级选择器
        return pvOptions;
    }

    public static void showPickerView(OptionsPickerView mPickerView) {
        mPickerView.show();
        // tracked records whether an earlier check has already reported the show, so at most one
        // VdsAgent call runs.
        boolean tracked;
        // isRightClass decides from the class name, method name and signature whether this show
        // call counts as the given Android type; the cast through Object lets the picker be passed
        // where that type is declared.
        if (VdsAgent.isRightClass("com/bigkoo/pickerview/OptionsPickerView", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) (Object) mPickerView);
            tracked = true;
        } else {
            tracked = false;
        }
        if (!tracked && VdsAgent.isRightClass("com/bigkoo/pickerview/OptionsPickerView", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) mPickerView);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/bigkoo/pickerview/OptionsPickerView", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) mPickerView);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/bigkoo/pickerview/OptionsPickerView", "show", "()V",
                "android/widget/PopupMenu")) {
            // The last branch does not set the flag because nothing follows it.
            VdsAgent.showPopupMenu((PopupMenu) (Object) mPickerView);
        }
    }


    public static TimePickerView createTimerPickerView(Context mContext, String title
            , boolean showHour, boolean showMinute, boolean showSecond, int selectTextSize
            , TimePickerView.OnTimeSelectListener onTimeSelectListener, OnDismissListener onDismissListener) {
        //时间选择器
        Calendar mSDate = Calendar.getInstance();
        Calendar mGDate = Calendar.getInstance();
        Calendar mEDate = Calendar.getInstance();

        // The selectable range runs from two years before now to two years after, with the same
        // day and time at each end. For a current year N, that is N-2 through N+2. The default
        // selection is the current moment.
        mSDate.set(Calendar.YEAR, mSDate.get(Calendar.YEAR) - 2);
        mEDate.set(Calendar.YEAR, mEDate.get(Calendar.YEAR) + 2);
        TimePickerView pvTime = new TimePickerView.Builder(mContext, onTimeSelectListener)
                .setTitleText(title) //标题
                .setContentSize(selectTextSize) //选择的文字大小
                .setRangDate(mSDate, mEDate) //年份范围
                .setType(new boolean[]{true, true, true, showHour, showMinute, showSecond}) //年月日时分秒是否显示
                .setDate(mGDate) //默认选中的时间
                .build();
        pvTime.setOnDismissListener(onDismissListener);
        return pvTime;
    }

    /**
     * Mirrors showPickerView, but passes TimePickerView as the class name in every isRightClass
     * check.
     */
    public static void showTimePickerView(TimePickerView mPickerView) {
        mPickerView.show();
        boolean tracked;
        if (VdsAgent.isRightClass("com/bigkoo/pickerview/TimePickerView", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) (Object) mPickerView);
            tracked = true;
        } else {
            tracked = false;
        }
        if (!tracked && VdsAgent.isRightClass("com/bigkoo/pickerview/TimePickerView", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) mPickerView);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/bigkoo/pickerview/TimePickerView", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) mPickerView);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/bigkoo/pickerview/TimePickerView", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) mPickerView);
        }
    }
}
