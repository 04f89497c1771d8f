/*
 * Settlement requests for one order: fetching its settlement details and sending the consumer's
 * confirmation. Both start on the HttpApiManager singleton, go to addDisposable2List, and route
 * errors to handleError. Both parse the reply with handleResponse, the first into SettleInfoBean
 * and the second into a String.
 */
package com.telranex.consumer.mvp.model;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.telranex.consumer.bean.SettleInfoBean;
import com.telranex.consumer.http.HttpApiManager;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BaseResponse;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;

public class SettleInfoModel extends BaseModel {

    public void getSettleInfo(String orderId, PresenterCallBack<SettleInfoBean, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().getSettleInfo(orderId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("getSettleInfo", "jsonData = " + response);
                Type type = new TypeToken<BaseResponse<SettleInfoBean>>() {
                }.getType();
                handleResponse(response, type, callBack);
            }
        }));
    }

    /**
     * Sends orderId and the consumerConfirm value unchanged. Most other String-typed calls in
     * these models use handelMsgWithResponse, but this one parses BaseResponse<String> with
     * handleResponse, so its result comes from the parsed response.
     */
    public void confirmSettleResult(String orderId, String consumerConfirm, PresenterCallBack<String, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().confirmSettleResult(orderId, consumerConfirm, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                // Logged under the getSettleInfo tag, which it shares with the fetch above.
                LogUtils.eTag("getSettleInfo", "jsonData = " + response);
                Type type = new TypeToken<BaseResponse<String>>() {
                }.getType();
                handleResponse(response, type, callBack);
            }
        }));
    }
}
