/*
 * Two read-only requests go through HttpApiManager, and each is registered for cancellation.
 * Errors are routed to handleError's status-code mapping, and replies are parsed by handleResponse
 * into a typed BaseResponse payload.
 */
package com.telranex.consumer.mvp.model;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.telranex.consumer.bean.CapacityLocationBean;
import com.telranex.consumer.bean.CarStatusBean;
import com.telranex.consumer.http.HttpApiManager;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BaseResponse;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;

/**
 * Fetches the location of a capacity and the car status for an order.
 */
public class CarInfoModel extends BaseModel {

    /**
     * capacity is sent as given. A successful reply delivers a CapacityLocationBean, and a failed
     * or unparsable one reaches onServerError instead.
     */
    public void getCapacityLocation (String capacity, final PresenterCallBack<CapacityLocationBean, String> callBack){
        addDisposable2List(HttpApiManager.getInstance().getCapacityLocation(capacity, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String json) {
                // The raw reply is logged before parsing, so it stays visible even when Gson
                // fails.
                LogUtils.eTag("getCapacityLocation", "jsonData = " + json);
                Type type = new TypeToken<BaseResponse<CapacityLocationBean>>(){}.getType();
                handleResponse(json, type, callBack);
            }
        }));
    }

    /**
     * Looks up by orderId; the reply's data field is parsed as a CarStatusBean.
     */
    public void getCarStatus(String orderId, final PresenterCallBack<CarStatusBean, String> callBack){
        addDisposable2List(HttpApiManager.getInstance().getCarStatus(orderId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String json) {
                LogUtils.eTag("getCarStatus", "jsonData = " + json);
                Type type = new TypeToken<BaseResponse<CarStatusBean>>(){}.getType();
                handleResponse(json, type, callBack);
            }
        }));
    }
}
