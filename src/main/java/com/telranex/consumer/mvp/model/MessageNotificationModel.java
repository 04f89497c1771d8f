/*
 * Notification screen requests: a paged notification list, marking a batch of messages as read,
 * and marking one message read by id. Each request runs through the HttpApiManager singleton, is
 * handed to addDisposable2List, and reports failure through handleError. The list and batch calls
 * parse their JSON with handleResponse and a TypeToken. The single read uses handelMsgWithResponse
 * and yields a String.
 */
package com.telranex.consumer.mvp.model;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.telranex.consumer.http.HttpApiManager;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BaseResponse;
import com.telranex.consumer.http.response.MessageNotificationData;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.List;

public class MessageNotificationModel extends BaseModel {

    /**
     * Forwards page, pageSize and read unchanged. Both the request and the parsing match the list
     * call in MessageHistoryModel.
     */
    public void getMessageNotificationLists(int page, int pageSize, String read, PresenterCallBack<MessageNotificationData, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().getMessageNotificationLists(page, pageSize, read, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("getMessageNotificationLists", "jsonData = " + response);
                Type jsonType = new TypeToken<BaseResponse<MessageNotificationData>>() {
                }.getType();
                handleResponse(response, jsonType, callBack);
            }
        }));
    }

    /**
     * Sends the whole ids list in one request. The reply parses as BaseResponse<List<String>>, so
     * the callback receives a list of strings, not a message.
     */
    public void setMessageAlreadyRead(List<String> ids, PresenterCallBack<List<String>, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().setMessageAlreadyRead(ids, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                // Logged under the getMessageNotificationLists tag, which it shares with the list
                // call above.
                LogUtils.eTag("getMessageNotificationLists", "jsonData = " + response);
                Type jsonType = new TypeToken<BaseResponse<List<String>>>() {
                }.getType();
                handleResponse(response, jsonType, callBack);
            }
        }));
    }

    public void readMessageById(String messageId, PresenterCallBack<String, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().readMessageById(messageId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                // Logged under the deleteAllMessage tag, even though this call marks one message
                // as read.
                LogUtils.eTag("deleteAllMessage", "jsonData = " + response);
                handelMsgWithResponse(response, callBack);
            }
        }));
    }
}
