/*
 * Shows notification rows with a title, the content, the creation time and a marker for unread
 * messages.
 */
package com.telranex.consumer.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telranex.consumer.R;
import com.telranex.consumer.bean.MessageNotificationBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageNotificationAdapter extends BaseQuickAdapter<MessageNotificationBean, BaseViewHolder> {

    /**
     * Parses incoming yyyy-MM-dd HH:mm:ss text; mDateFormat renders the shorter pattern shown in
     * the row.
     */
    private SimpleDateFormat mSimpleDateFormat;
    private SimpleDateFormat mDateFormat;

    public MessageNotificationAdapter() {
        super(R.layout.message_notification_recycler_item, null);
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mDateFormat = new SimpleDateFormat("yy/MM/dd-HH:mm");
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageNotificationBean item) {
        // setGone(id, true) makes the view visible, so the new marker shows only for unread items.
        if (item.isRead()) {
            helper.setGone(R.id.iv_new, false);
        } else {
            helper.setGone(R.id.iv_new, true);
        }
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_date, getDateStr(item.getCreatedAt()));
    }

    /**
     * Turns a four-digit year with seconds into a two-digit year with slashes and a dash before
     * hours and minutes, dropping the seconds. Empty input shows the current time; unparseable
     * input prints the stack trace and returns an empty string.
     */
    private String getDateStr(String createdAt) {
        if (TextUtils.isEmpty(createdAt)) {
            return mDateFormat.format(new Date());
        }
        Date date = null;
        String dateFormat = "";
        try {
            date = mSimpleDateFormat.parse(createdAt);
            dateFormat = mDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFormat;
    }
}
