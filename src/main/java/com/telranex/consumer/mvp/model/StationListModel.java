/*
 * Loads a paged station list. The request goes through the HttpApiManager singleton and its
 * returned value goes to addDisposable2List. Failures reach handleError, and the logged reply
 * passes through handleResponse.
 */
package com.telranex.consumer.mvp.model;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.http.HttpApiManager;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BaseResponse;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.List;

public class StationListModel extends BaseModel {

    /**
     * Paged station list. page, pageSize and needAll pass through unchanged, and the body
     * parses as a list of StationBean. The API method is spelled getStationLsit.
     */
    public void getStationList(int page, int pageSize, String needAll, PresenterCallBack<List<StationBean>, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().getStationLsit(page, pageSize, needAll, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Errors bypass the log line and reach handleError directly with the same
                // callback.
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                // Logged under the getStationLsit tag, the same tag as MyDataModel's station list
                // call, so both show up under one tag.
                LogUtils.eTag("getStationLsit", "jsonData = " + response);
                Type type = new TypeToken<BaseResponse<List<StationBean>>>() {
                }.getType();
                handleResponse(response, type, callBack);
            }
        }));
    }

}
