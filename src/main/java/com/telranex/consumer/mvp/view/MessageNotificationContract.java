/*
 * Contract for the notification screen: the presenter pages notifications by read state, marks a
 * list of ids as read, and reads one message by id. The result of marking messages read hands a
 * list of ids back to the view.
 */
package com.telranex.consumer.mvp.view;

import com.telranex.consumer.bean.MessageNotificationBean;
import com.telranex.consumer.mvp.presenter.BasePresenter;

import java.util.List;

public class MessageNotificationContract {

    public interface MessageNotificationView extends BaseView {
        void getMessageNotificationListsResult(List<MessageNotificationBean> data);
        void setMessageAlreadyReadResult(List<String> ids);
        void readMessageResult();
    }

    public interface MessageNotificationPresenter extends BasePresenter {
        void getMessageNotificationLists(int page, int pageSize, String read,boolean showProgress);
        void setMessageAlreadyRead(List<String> ids,boolean showProgress);
        void readMessageById(String messageId);
    }
}
