/*
 * Backs the message history screen: listing notifications a page at a time, deleting all messages,
 * or deleting one by id. Each call shows progress, runs one MessageHistoryModel request with a
 * callback built on the view, and on success dismisses progress before calling the matching result
 * method. Server errors and token expiry dismiss progress and toast, and token expiry then calls
 * onTokenExpired. Unlike MessageNotificationPresenterImpl, no error path sends an empty result, so
 * the list result method is called only on success.
 */
package com.telranex.consumer.mvp.presenter;

import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.MessageNotificationData;
import com.telranex.consumer.mvp.model.MessageHistoryModel;
import com.telranex.consumer.mvp.view.MessageHistoryContract;

public class MessageHistoryPresenterImpl implements MessageHistoryContract.MessageHistoryPresenter {

    /**
     * View that all callbacks report to; it must still be usable when a response arrives.
     */
    private MessageHistoryContract.MessageHistoryView mView;
    /**
     * Model created in the constructor and used for every request and for cancellation.
     */
    private MessageHistoryModel mModel;

    public MessageHistoryPresenterImpl(MessageHistoryContract.MessageHistoryView view) {
        this.mView = view;
        mModel = new MessageHistoryModel();
    }

    /**
     * page, pageSize and read pass straight to the model. The view receives only the inner
     * data of the response.
     */
    @Override
    public void getMessageNotificationLists(int page, int pageSize,String read) {
        mView.showProgress();
        mModel.getMessageNotificationLists(page, pageSize,read, new PresenterCallBack.SimplePresenterCallBackImpl<MessageNotificationData, String>(mView) {
            @Override
            public void onResponse(MessageNotificationData data) {
                mView.dismissProgress();
                mView.getMessageNotificationListsResult(data.getData());
            }

            @Override
            public void onServerError(String error) {
                mView.dismissProgress();
                mView.showToast(error);
            }

            @Override
            public void onTokenExpired(String error) {
                mView.dismissProgress();
                mView.showToast(error);
                mView.onTokenExpired();
            }
        });
    }

    @Override
    public void deleteAllMessage() {
        mView.showProgress();
        // No id is sent; the string response is dropped, and the view only learns that the delete
        // succeeded.
        mModel.deleteAllMessage(new PresenterCallBack.SimplePresenterCallBackImpl<String, String>(mView) {
            @Override
            public void onResponse(String data) {
                mView.dismissProgress();
                mView.deleteAllMessageResult();
            }

            @Override
            public void onServerError(String error) {
                mView.dismissProgress();
                mView.showToast(error);
            }

            @Override
            public void onTokenExpired(String error) {
                mView.dismissProgress();
                mView.showToast(error);
                mView.onTokenExpired();
            }
        });
    }

    @Override
    public void deleteMessageById(String messageId) {
        mView.showProgress();
        // messageId passes unchanged; deleteMessageByIdResult carries no id, so the view has to
        // remember which message it asked to delete.
        mModel.deleteMessageById(messageId, new PresenterCallBack.SimplePresenterCallBackImpl<String, String>(mView) {
            @Override
            public void onResponse(String data) {
                mView.dismissProgress();
                mView.deleteMessageByIdResult();
            }

            @Override
            public void onServerError(String error) {
                mView.dismissProgress();
                mView.showToast(error);
            }

            @Override
            public void onTokenExpired(String error) {
                mView.dismissProgress();
                mView.showToast(error);
                mView.onTokenExpired();
            }
        });
    }

    @Override
    public void cancelAllHttpRequests() {
        // Delegates to this presenter's own MessageHistoryModel.
        mModel.cancelRequests();
    }

}
