/*
 * Message history requests: a paged notification list, deleting every message, and deleting one
 * message by id. Each call goes through the HttpApiManager singleton, is handed to
 * addDisposable2List, and reports errors to handleError. The list call parses its reply as
 * BaseResponse<MessageNotificationData> through handleResponse. Both deletes pass the raw reply to
 * handelMsgWithResponse, so their callbacks receive a String.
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

public class MessageHistoryModel extends BaseModel {

    /**
     * page, pageSize and read are all forwarded as given.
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
                // This is the same parse type as MessageNotificationModel's list call, so both
                // screens get MessageNotificationData.
                Type jsonType = new TypeToken<BaseResponse<MessageNotificationData>>() {
                }.getType();
                handleResponse(response, jsonType, callBack);
            }
        }));
    }

    /**
     * Sends no id or filter, only the callback. The outcome reaches the callback as a String
     * message.
     */
    public void deleteAllMessage(PresenterCallBack<String, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().deleteAllMessage(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("deleteAllMessage", "jsonData = " + response);
                handelMsgWithResponse(response, callBack);
            }
        }));
    }

    /**
     * Removes a single message chosen by messageId. The outcome reaches the callback as a String.
     */
    public void deleteMessageById(String messageId, PresenterCallBack<String, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().deleteMessageById(messageId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                // Logged under the deleteAllMessage tag, the same tag as the bulk delete, so the
                // log tag alone cannot tell the two apart.
                LogUtils.eTag("deleteAllMessage", "jsonData = " + response);
                handelMsgWithResponse(response, callBack);
            }
        }));
    }
}
