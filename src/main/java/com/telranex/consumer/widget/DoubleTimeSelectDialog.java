/*
 * Builds its layout in code, with labels, two DatePickers and a confirm button stacked in a
 * vertical LinearLayout. Both pickers share one preset and one min..max range parsed from
 * yyyy-MM-dd, and an unparsable string falls back to the current date. Confirming disables the
 * button, dismisses the dialog and hands the listener both dates formatted back to yyyy-MM-dd.
 */
package com.telranex.consumer.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks a start and an end date between minDate and maxDate, both preset to defaultDate (all
 * yyyy-MM-dd). Confirming reports the earlier date first.
 */
public class DoubleTimeSelectDialog extends Dialog {
    /**
     * One instance does both parsing and formatting, so strings going in and out share one
     * pattern.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final DatePicker mStartPicker;
    private final DatePicker mEndPicker;
    private final Button mBtnConfirm;
    private OnDateSelectFinished mOnDateSelectFinished;

    public DoubleTimeSelectDialog(Context context, String minDate, String defaultDate, String maxDate) {
        super(context);
        setTitle("选择日期");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mStartPicker = createPicker(context, minDate, defaultDate, maxDate);
        mEndPicker = createPicker(context, minDate, defaultDate, maxDate);
        TextView startLabel = new TextView(context);
        startLabel.setText("开始日期");
        TextView endLabel = new TextView(context);
        endLabel.setText("结束日期");
        mBtnConfirm = new Button(context);
        mBtnConfirm.setText("确定");
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so a second tap before dismissal cannot report the dates twice.
                mBtnConfirm.setEnabled(false);
                String start = format(mStartPicker);
                String end = format(mEndPicker);
                dismiss();
                if (mOnDateSelectFinished != null) {
                    // yyyy-MM-dd strings order as their dates do.
                    boolean inOrder = start.compareTo(end) <= 0;
                    // Equal dates count as in order; otherwise the end picker's earlier day goes
                    // first and the start picker's day second.
                    mOnDateSelectFinished.onSelectFinished(inOrder ? start : end, inOrder ? end : start);
                }
            }
        });
        layout.addView(startLabel);
        layout.addView(mStartPicker);
        layout.addView(endLabel);
        layout.addView(mEndPicker);
        layout.addView(mBtnConfirm);
        setContentView(layout);
    }

    private DatePicker createPicker(Context context, String minDate, String defaultDate, String maxDate) {
        DatePicker picker = new DatePicker(context);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(defaultDate));
        // Calendar.MONTH is zero-based, as DatePicker.init expects, so no shift is needed; the
        // null listener means no callback on each change.
        picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        // Bounds in milliseconds from the same parser; a bad bound string becomes the current
        // moment.
        picker.setMinDate(parse(minDate).getTime());
        picker.setMaxDate(parse(maxDate).getTime());
        return picker;
    }

    private Date parse(String date) {
        try {
            return mDateFormat.parse(date);
        } catch (ParseException e) {
            // The parse error is swallowed, so a bad string yields a working picker instead of an
            // exception.
            return new Date();
        }
    }

    private String format(DatePicker picker) {
        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are set; the time of day stays at now, which the date-only
        // pattern drops.
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return mDateFormat.format(calendar.getTime());
    }

    public void setOnDateSelectFinished(OnDateSelectFinished onDateSelectFinished) {
        mOnDateSelectFinished = onDateSelectFinished;
    }

    /**
     * Makes the confirm button usable again before the dialog is shown once more.
     */
    public void recoverButtonState() {
        mBtnConfirm.setEnabled(true);
    }

    /**
     * Receives both dates as yyyy-MM-dd strings, start never later than end.
     */
    public interface OnDateSelectFinished {
        void onSelectFinished(String startTime, String endTime);
    }
}
