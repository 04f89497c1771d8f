/*
 * Stand-in for Android-PickerView's TimePickerView: a date picker within the given range, with a
 * time picker when hours are shown; confirming reports the chosen moment.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private final Builder builder;

    private TimePickerView(Builder builder) {
        super(builder.context, builder.title);
        this.builder = builder;
    }

    @Override
    protected AlertDialog.Builder createDialog(AlertDialog.Builder dialog) {
        final Calendar date = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), null);
        if (builder.start != null && builder.end != null) {
            datePicker.setMinDate(builder.start.getTimeInMillis());
            datePicker.setMaxDate(builder.end.getTimeInMillis());
        }
        layout.addView(datePicker);
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(date.get(Calendar.MINUTE));
        // The library reads setType as flags for year, month, day, hour, minute and second. In
        // this stub the date picker always shows and only the hour and minute flags count. Seconds
        // are never offered and are set to 0 below.
        boolean showTime = builder.type == null || builder.type.length < 5 || builder.type[3] || builder.type[4];
        if (showTime) {
            layout.addView(timePicker);
        }
        return dialog.setView(layout).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getHour(), timePicker.getMinute(), 0);
                builder.listener.onTimeSelect(date.getTime(), null);
            }
        }).setNegativeButton("取消", null);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String title;
        private Calendar start, end, date;
        private boolean[] type;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /**
         * Ignored in this stub. The library uses this value as the wheels' text size.
         */
        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
