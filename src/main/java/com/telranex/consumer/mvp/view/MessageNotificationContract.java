package com.telranex.consumer.mvp.view;

import com.telranex.consumer.bean.MessageNotificationBean;
import com.telranex.consumer.mvp.presenter.BasePresenter;

import java.util.List;

public class MessageNotificationContract {

    public interface MessageNotificationView extends BaseView {
        void getMessageNotificationListsResult(List<MessageNotificationBean> data);
        /**
         * The view gets back a list of ids named releaseId. The presenter call names the same list
         * id.
         */
        void setMessageAlreadyReadResult(List<String> releaseId);
        void readMessageResult();
    }

    public interface MessageNotificationPresenter extends BasePresenter {
        void getMessageNotificationLists(int pageNo, int pageSize, String type,boolean showProgress);
        void setMessageAlreadyRead(List<String> id,boolean showProgress);
        /**
         * Has no showProgress flag. It answers through readMessageResult without data.
         */
        void readMessageById(String messageId);
    }
}
