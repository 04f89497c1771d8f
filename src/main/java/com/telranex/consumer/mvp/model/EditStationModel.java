/*
 * Station editing requests: adding, updating, fetching and deleting a station, plus resolving a
 * user id and an address id. Each public method starts one request on the HttpApiManager
 * singleton, hands the returned value to the inherited addDisposable2List, and answers through the
 * PresenterCallBack it was given. Failures go to handleError. On success the raw JSON is logged
 * and then handled in one of two ways: handleResponse parses it into a BaseResponse of the
 * callback's data type, or, for the String-typed calls, handelMsgWithResponse takes it as is. No
 * state is kept here beyond what BaseModel holds.
 */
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

public class EditStationModel extends BaseModel {

    /**
     * Sends the six form values in this order to the API's addStation. The callback receives a
     * String through handelMsgWithResponse rather than a parsed bean, so no TypeToken is built
     * here.
     */
    public void addStation(String company, String user, String stationName, String stationAddress, String mapPosition, String storageTank,
                           PresenterCallBack<String, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().addStation(company, user, stationName, stationAddress, mapPosition, storageTank, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Errors skip the log line and parsing and go straight to the shared handler with
                // the same callback.
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("addStation", "jsonData = " + response);
                handelMsgWithResponse(response, callBack);
            }
        }));
    }

    /**
     * Looks up a user id from the four contact values, which are forwarded unchanged. The body is
     * parsed as BaseResponse<UserIdBean>.
     */
    public void getUserId(String judge, String nickName, String mobileNumber, String contactType,
                          PresenterCallBack<UserIdBean, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().getUserId(judge, nickName, mobileNumber, contactType, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("getUserId", "jsonData = " + response);
                // The anonymous TypeToken subclass keeps the full generic type
                // BaseResponse<UserIdBean> at runtime, which a plain class literal would lose to
                // erasure. handleResponse needs that type to build the bean.
                Type type = new TypeToken<BaseResponse<UserIdBean>>() {
                }.getType();
                handleResponse(response, type, callBack);
            }
        }));
    }

    /**
     * Updates the station given by stationId. Unlike addStation, no company is sent.
     */
    public void changeStationInfo(String stationId, String user, String stationName, String stationAddress, String mapPosition, String storageTank,
                                  PresenterCallBack<String, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().changeStationInfo(stationId, user, stationName, stationAddress, mapPosition, storageTank, new SimpleCallBack<String>() {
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

    public void getStationInfo(String stationId, PresenterCallBack<StationInfoBean, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().getStationInfo(stationId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                // Logged under the tag getStationCordinate rather than getStationInfo, so search
                // for that tag when tracing this response.
                LogUtils.eTag("getStationCordinate", "jsonData = " + response);
                Type type = new TypeToken<BaseResponse<StationInfoBean>>() {
                }.getType();
                handleResponse(response, type, callBack);
            }
        }));
    }

    /**
     * Deletes by stationId alone. As with add and change, the outcome is a String message handled
     * by handelMsgWithResponse.
     */
    public void deleteStation(String stationId, PresenterCallBack<String, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().deleteStation(stationId, new SimpleCallBack<String>() {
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
     * All ten form values travel as strings in the order given, the coordinates included.
     */
    public void getAddressId(String positionName, String positionType, String longitude, String latitude, String province, String city, String county, String address, String contacts, String tel,
                             PresenterCallBack<AddressIdBean, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().getAddressId(positionName, positionType, longitude, latitude, province, city, county, address, contacts, tel, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                // This reply is logged under the deleteStation tag, so filtering on that tag shows
                // both station deletes and address id lookups.
                LogUtils.eTag("deleteStation", "jsonData = " + response);
                Type type = new TypeToken<BaseResponse<AddressIdBean>>() {
                }.getType();
                handleResponse(response, type, callBack);
            }
        }));
    }
}
