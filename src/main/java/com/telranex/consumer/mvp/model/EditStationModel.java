package com.telranex.consumer.mvp.model;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.telranex.consumer.bean.AddressIdBean;
import com.telranex.consumer.bean.StationInfoBean;
import com.telranex.consumer.bean.UserIdBean;
import com.telranex.consumer.http.HttpApiManager;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BaseResponse;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;

/**
 * Station requests for the edit screen. Each method starts one call, hands its disposable to
 * addDisposable2List and sends errors through handleError. Results reach the caller only through
 * the given callback.
 */
public class EditStationModel extends BaseModel {

    /**
     * Creates a station. The callback result is a String, so the body goes to
     * handelMsgWithResponse and no payload type is parsed.
     */
    public void addStation(String stationName, String province, String city, String district, String address, String contact,
                           PresenterCallBack<String, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().addStation(stationName, province, city, district, address, contact, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("addStation", "jsonData = " + response);
                handelMsgWithResponse(response, callBack);
            }
        }));
    }

    public void getUserId(String phone, String createUserName, String provinceCode, String areaCode,
                          PresenterCallBack<UserIdBean, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().getUserId(phone, createUserName, provinceCode, areaCode, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("getUserId", "jsonData = " + response);
                // The anonymous TypeToken subclass keeps the full generic type
                // BaseResponse<UserIdBean>, which erasure would otherwise drop. It must match the
                // callback's result type.
                Type type = new TypeToken<BaseResponse<UserIdBean>>() {
                }.getType();
                handleResponse(response, type, callBack);
            }
        }));
    }

    /**
     * Updates the station given by id. Unlike addStation, no contact is sent.
     */
    public void changeStationInfo(String id, String stationName, String province, String city, String district, String address,
                                  PresenterCallBack<String, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().changeStationInfo(id, stationName, province, city, district, address, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("changeStationInfo", "jsonData = " + response);
                handelMsgWithResponse(response, callBack);
            }
        }));
    }

    /**
     * Loads one station's details, parsed as BaseResponse<StationInfoBean>.
     */
    public void getStationInfo(String id, PresenterCallBack<StationInfoBean, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().getStationInfo(id, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("getStationCordinate", "jsonData = " + response);
                Type type = new TypeToken<BaseResponse<StationInfoBean>>() {
                }.getType();
                handleResponse(response, type, callBack);
            }
        }));
    }

    /**
     * Deletes by id. Only the server's message matters, so the result type is String.
     */
    public void deleteStation(String id, PresenterCallBack<String, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().deleteStation(id, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("deleteStation", "jsonData = " + response);
                handelMsgWithResponse(response, callBack);
            }
        }));
    }

    /**
     * All ten query values travel as strings in the order given, including the coordinates x and y
     * and the paging values.
     */
    public void getAddressId(String provice, String city, String area, String town, String address, String x, String y, String smartSearch, String pageNo, String pageSize,
                             PresenterCallBack<AddressIdBean, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().getAddressId(provice, city, area, town, address, x, y, smartSearch, pageNo, pageSize, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("deleteStation", "jsonData = " + response);
                Type type = new TypeToken<BaseResponse<AddressIdBean>>() {
                }.getType();
                handleResponse(response, type, callBack);
            }
        }));
    }
}
