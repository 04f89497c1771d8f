/*
 * Data lookups: the fluid list, a paged station list, and statistics filtered by station, fluid
 * and planned arrival window. Each method starts its request on the HttpApiManager singleton and
 * registers it with addDisposable2List. Errors are sent to handleError. On success the JSON is
 * logged and parsed with handleResponse into the type the callback expects.
 */
package com.telranex.consumer.mvp.model;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.telranex.consumer.bean.FluidListBean;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.bean.StatisticsInfoBean;
import com.telranex.consumer.http.HttpApiManager;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BaseResponse;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.List;

public class MyDataModel extends BaseModel {

    /**
     * Takes no filters. The body parses as a list of FluidListBean.
     */
    public void getFluidList(PresenterCallBack<List<FluidListBean>, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().getFluidList(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("getFluidList", "jsonData = " + response);
                Type jsonType = new TypeToken<BaseResponse<List<FluidListBean>>>() {
                }.getType();
                handleResponse(response, jsonType, callBack);
            }
        }));
    }

    /**
     * Calls the API method spelled getStationLsit with page, pageSize and needAll unchanged, the
     * same call that StationListModel makes.
     */
    public void getStationList(int page, int pageSize, String needAll, PresenterCallBack<List<StationBean>,String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().getStationLsit(page,pageSize,needAll,new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e,callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("getStationLsit","jsonData = "+response);
                // The body parses as a list of StationBean, matching the callback's data type.
                Type type =new TypeToken<BaseResponse<List<StationBean>>>(){}.getType();
                handleResponse(response,type,callBack);
            }
        }));
    }

    /**
     * The four filter strings go out in this order, with the planned arrival window given as start
     * then end. Their format is left entirely to the caller.
     */
    public void getStatisticsInfo(String stationId, String requireFluid, String planArriveTimeStart, String planArriveTimeEnd, PresenterCallBack<StatisticsInfoBean, String> callBack) {

        addDisposable2List(HttpApiManager.getInstance().getStatisticsInfo(stationId,requireFluid,planArriveTimeStart,planArriveTimeEnd,new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e,callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("getStatisticsInfo","jsonData = "+response);
                Type type =new TypeToken<BaseResponse<StatisticsInfoBean>>(){}.getType();
                handleResponse(response,type,callBack);
            }
        }));

    }
}
