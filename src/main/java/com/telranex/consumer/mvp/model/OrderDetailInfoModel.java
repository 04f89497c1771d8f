/*
 * Fetches one order's details by orderId. The HttpApiManager singleton sends the request and
 * addDisposable2List receives its returned value. Failures go to handleError, and a successful
 * reply is logged and then parsed by handleResponse as BaseResponse<OrderDetailInfoBean>.
 */
package com.telranex.consumer.mvp.model;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.telranex.consumer.bean.OrderDetailInfoBean;
import com.telranex.consumer.http.HttpApiManager;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BaseResponse;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;

public class OrderDetailInfoModel extends BaseModel {

    public void getOrderDetailInfo(String orderId, PresenterCallBack<OrderDetailInfoBean, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().getOrderDetailInfo(orderId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("getOrderDetailInfo", "jsonData = " + response);
                // The TypeToken subclass keeps the generic argument OrderDetailInfoBean at
                // runtime, so handleResponse can build the right bean.
                Type type = new TypeToken<BaseResponse<OrderDetailInfoBean>>() {
                }.getType();
                handleResponse(response, type, callBack);
            }
        }));
    }
}
