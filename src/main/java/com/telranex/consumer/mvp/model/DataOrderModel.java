/*
 * Requests an order list filtered by station, fluid, an arrival-time range and order type. The
 * reply is parsed into BusinessOrderData, the same data type BusinessOrderModel returns.
 */
package com.telranex.consumer.mvp.model;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.telranex.consumer.http.HttpApiManager;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BaseResponse;
import com.telranex.consumer.http.response.BusinessOrderData;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;

public class DataOrderModel extends BaseModel {
    /**
     * Unlike BusinessOrderModel.getBusinessOrders, no page or pageSize is sent; the five filters
     * go to HttpApiManager unchanged.
     */
    public void getDataOrderList(String stationId, String requireFluid, String planArriveTimeStart, String planArriveTimeEnd,
                                 String orderType, final PresenterCallBack<BusinessOrderData, String> callBack){
        addDisposable2List(HttpApiManager.getInstance().getDataOrderList(stationId, requireFluid, planArriveTimeStart, planArriveTimeEnd, orderType, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String json) {
                // The raw JSON is logged under the method name before parsing.
                LogUtils.eTag("getDataOrderList", "jsonData = " + json);
                Type type = new TypeToken<BaseResponse<BusinessOrderData>>(){}.getType();
                handleResponse(json, type, callBack);
            }
        }));
    }
}
