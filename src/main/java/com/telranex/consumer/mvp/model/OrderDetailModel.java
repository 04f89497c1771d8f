/*
 * Deletes an order by orderId through the HttpApiManager singleton, sending failures to
 * handleError and passing the logged reply to handelMsgWithResponse, so the callback receives a
 * String rather than a parsed bean.
 */
package com.telranex.consumer.mvp.model;

import com.blankj.utilcode.util.LogUtils;
import com.telranex.consumer.http.HttpApiManager;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class OrderDetailModel extends BaseModel {

    public void deleteOrder(String orderId, PresenterCallBack<String, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().deleteOrder(orderId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e,callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("deleteOrder", "jsonData = " + response);
                handelMsgWithResponse(response,callBack);
            }
        }));
    }
}
