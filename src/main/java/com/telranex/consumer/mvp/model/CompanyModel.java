/*
 * Wraps two HttpApiManager calls, one for company details by id and one for stations by page. Each
 * Disposable is registered for cancelRequests, and error handling and JSON parsing are left to
 * BaseModel.
 */
package com.telranex.consumer.mvp.model;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.telranex.consumer.bean.CompanyBean;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.http.HttpApiManager;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BaseResponse;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads company info and a paged station list.
 */
public class CompanyModel extends BaseModel {
    /**
     * The reply's data field becomes a CompanyBean; an unsuccessful BaseResponse passes its msg to
     * onServerError instead.
     */
    public void getCompanyInfo(String companyId, final PresenterCallBack<CompanyBean, String> callBack){
        addDisposable2List(HttpApiManager.getInstance().getCompanyInfo(companyId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String json) {
                LogUtils.eTag("getCompanyInfo", "jsonData = " + json);
                Type type = new TypeToken<BaseResponse<CompanyBean>>(){}.getType();
                handleResponse(json, type, callBack);
            }
        }));
    }

    /**
     * page, pageSize and needAll are handed straight to HttpApiManager.
     */
    public void getStationList(int page, int pageSize, String needAll, final PresenterCallBack<List<StationBean>, String> callBack){
        addDisposable2List(HttpApiManager.getInstance().getStationLsit(page, pageSize, needAll, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // HTTP failures such as 401 go through handleError, which calls onTokenExpired
                // rather than onFailure.
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String json) {
                LogUtils.eTag("getStationLsit", "jsonData = " + json);
                Type type = new TypeToken<BaseResponse<List<StationBean>>>(){}.getType();
                // If the data field is not a JSON array, Gson throws and handleResponse reports a
                // conversion error through onServerError.
                handleResponse(json, type, callBack);
            }
        }));
    }



}
