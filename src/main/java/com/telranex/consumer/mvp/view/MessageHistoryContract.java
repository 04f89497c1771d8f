/*
 * Contract for the message history screen: the presenter pages notifications filtered by a read
 * flag and deletes one message or all of them, and the view gets the list and a bare signal after
 * each delete.
 */
package com.telranex.consumer.mvp.view;

import com.telranex.consumer.bean.MessageNotificationBean;
import com.telranex.consumer.mvp.presenter.BasePresenter;

import java.util.List;

public class MessageHistoryContract {

    public interface MessageHistoryView extends BaseView {
        void getMessageNotificationListsResult(List<MessageNotificationBean> data);
        void deleteMessageByIdResult();
        void deleteAllMessageResult();
    }

    public interface MessageHistoryPresenter extends BasePresenter {
        void getMessageNotificationLists(int page, int pageSize, String read);
        void deleteMessageById(String messageId);
        void deleteAllMessage();
    }
}
