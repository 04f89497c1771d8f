/*
 * Fetches a filtered, paged business-order list and the company's station list through
 * HttpApiManager. Each call registers its Disposable so the base class's cancelRequests can stop
 * it, and sends failures to handleError. Successful JSON is parsed as a BaseResponse wrapping the
 * expected data type before that data reaches the presenter callback.
 */
package com.telranex.consumer.mvp.model;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.http.HttpApiManager;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BaseResponse;
import com.telranex.consumer.http.response.BusinessOrderData;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.List;

public class BusinessOrderModel extends BaseModel {
    /**
     * The five filter strings, page and pageSize pass unchanged to
     * HttpApiManager.getBusinessOrder; the reply data becomes BusinessOrderData.
     */
    public void getBusinessOrders(String status, String planArriveTimeStart, String planArriveTimeEnd, String stationName,
                                  String truckPlate, final int page, int pageSize, final PresenterCallBack<BusinessOrderData, String> callBack){
        addDisposable2List(HttpApiManager.getInstance()
                .getBusinessOrder(status, planArriveTimeStart, planArriveTimeEnd, stationName, truckPlate, page, pageSize, new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {
                        handleError(e, callBack);
                    }

                    @Override
                    public void onSuccess(String jsonData) {
                        LogUtils.eTag("getBusinessOrder", "jsonData = " + jsonData);
                        // The anonymous TypeToken subclass keeps the generic argument at runtime,
                        // so Gson builds a BusinessOrderData inside BaseResponse instead of a
                        // plain map.
                        Type type = new TypeToken<BaseResponse<BusinessOrderData>>(){}.getType();
                        handleResponse(jsonData, type, callBack);
                    }
                }));
    }

    /**
     * Sends no arguments besides the callback; the reply data is parsed as a StationBean list.
     */
    public void getCompanyStationList(final PresenterCallBack<List<StationBean>, String> callBack){
        addDisposable2List(HttpApiManager.getInstance().getCompanyStationList(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String json) {
                LogUtils.eTag("getCompanyStationList", "jsonData = " + json);
                // If the data field is not a JSON array, Gson fails and the presenter gets
                // onServerError with the conversion message.
                Type type = new TypeToken<BaseResponse<List<StationBean>>>(){}.getType();
                handleResponse(json, type, callBack);
            }
        }));
    }

}
