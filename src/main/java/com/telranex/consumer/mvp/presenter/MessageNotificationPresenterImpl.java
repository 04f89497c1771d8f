/*
 * Drives the notification screen: marking one message read, marking a list of ids read, and
 * loading a page of notifications. Each request makes one MessageNotificationModel call whose
 * callback is built on the view. Success dismisses progress and then calls the matching result
 * method, server errors toast, and token expiry also calls onTokenExpired. The batch mark and the
 * list load take a showProgress flag. The list load reports null to the view on every error
 * outcome it overrides, so the view's list result method must handle null.
 */
package com.telranex.consumer.mvp.presenter;

import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.MessageNotificationData;
import com.telranex.consumer.mvp.model.MessageNotificationModel;
import com.telranex.consumer.mvp.view.MessageNotificationContract;

import java.util.List;

public class MessageNotificationPresenterImpl implements MessageNotificationContract.MessageNotificationPresenter {

    private MessageNotificationContract.MessageNotificationView mView;
    private MessageNotificationModel mModel;

    public MessageNotificationPresenterImpl(MessageNotificationContract.MessageNotificationView view) {
        this.mView = view;
        mModel = new MessageNotificationModel();
    }

    @Override
    public void readMessageById(String messageId) {
        mView.showProgress();
        // The string reply is dropped; readMessageResult carries no id, so the view has to track
        // which message it marked.
        mModel.readMessageById(messageId, new PresenterCallBack.SimplePresenterCallBackImpl<String, String>(mView) {
            @Override
            public void onResponse(String data) {
                mView.dismissProgress();
                mView.readMessageResult();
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

    /**
     * showProgress only decides whether progress is shown, and dismissProgress runs on every
     * outcome anyway. The view gets the id list the server returned, not the ids sent.
     */
    @Override
    public void setMessageAlreadyRead(List<String> ids, boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        // ids pass to the model unchanged; an empty list is not filtered out here and still makes
        // a request.
        mModel.setMessageAlreadyRead(ids, new PresenterCallBack.SimplePresenterCallBackImpl<List<String>, String>(mView) {
            @Override
            public void onResponse(List<String> data) {
                mView.dismissProgress();
                mView.setMessageAlreadyReadResult(data);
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
    public void getMessageNotificationLists(int page, int pageSize,String read,boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        // page, pageSize and read pass through as given.
        mModel.getMessageNotificationLists(page, pageSize,read, new PresenterCallBack.SimplePresenterCallBackImpl<MessageNotificationData, String>(mView) {
            @Override
            public void onResponse(MessageNotificationData data) {
                mView.dismissProgress();
                // A null body becomes a null result rather than an exception; otherwise only the
                // inner data reaches the view.
                if(data!=null){
                    mView.getMessageNotificationListsResult(data.getData());
                }else{
                    mView.getMessageNotificationListsResult(null);
                }

            }

            @Override
            public void onServerError(String error) {
                mView.dismissProgress();
                mView.showToast(error);
                mView.getMessageNotificationListsResult(null);
            }

            @Override
            public void onTokenExpired(String error) {
                mView.dismissProgress();
                mView.showToast(error);
                mView.onTokenExpired();
                // Here the null result comes after onTokenExpired, the reverse of
                // HomePresenterImpl.getLaestOrder, so the view may already be reacting to the
                // expired session when it arrives.
                mView.getMessageNotificationListsResult(null);
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                // After the base failure handling, null is reported, so the view hears back on
                // failures too.
                mView.getMessageNotificationListsResult(null);
            }
        });
    }

    @Override
    public void cancelAllHttpRequests() {
        // Delegates to this presenter's own MessageNotificationModel.
        mModel.cancelRequests();
    }

}
