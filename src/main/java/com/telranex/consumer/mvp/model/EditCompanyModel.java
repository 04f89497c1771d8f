/*
 * Submits company edits, sends an address to obtain an AddressIdBean, and reads company details,
 * all through HttpApiManager. Each request is added to the base model's Disposable list so that
 * cancelRequests can stop it, and failures go through handleError's status-code mapping. The edit
 * call uses handelMsgWithResponse, so its presenter receives the server's message text on success.
 * The two lookups use typed BaseResponse parsing and deliver the data object.
 */
package com.telranex.consumer.mvp.model;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.telranex.consumer.bean.AddressIdBean;
import com.telranex.consumer.bean.CompanyBean;
import com.telranex.consumer.http.HttpApiManager;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BaseResponse;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;

public class EditCompanyModel extends BaseModel {
    /**
     * All six strings go unchanged to HttpApiManager.changeCompanyInfo. The success type is String
     * because only the reply's msg is delivered.
     */
    public void changeCompanyInfo(String companyId, String user, String companyName,
                                  String companyAddress, String mapPosition, String shortfall,
                                  final PresenterCallBack<String, String> callBack){
        addDisposable2List(HttpApiManager.getInstance()
                .changeCompanyInfo(companyId, user, companyName, companyAddress, mapPosition, shortfall,
                        new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                                handleError(e, callBack);
                            }

                            @Override
                            public void onSuccess(String json) {
                                LogUtils.eTag("getCompanyInfo", "jsonData = " + json);
                                // A reply whose success flag is false sends the same msg field to
                                // onServerError, so both outcomes carry text.
                                handelMsgWithResponse(json, callBack);
                            }
                        }
                ));
    }

    /**
     * Sends the position's name, type, coordinates, region, address and contact. The reply data
     * is parsed into AddressIdBean.
     */
    public void getAddressId(String positionName, String positionType, String longitude, String latitude,
                             String province, String city,
                             String county, String address,
                             String contacts, String tel,
                             final PresenterCallBack<AddressIdBean, String> callBack){
        addDisposable2List(HttpApiManager.getInstance()
                .getAddressId(positionName, positionType, longitude, latitude, province, city,
                        county, address, contacts, tel, new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                                handleError(e, callBack);
                            }

                            @Override
                            public void onSuccess(String json) {
                                LogUtils.eTag("deleteStation", "jsonData = " + json);
                                // The data field becomes an AddressIdBean; parse failures end in
                                // onServerError rather than an exception.
                                Type type = new TypeToken<BaseResponse<AddressIdBean>>(){}.getType();
                                handleResponse(json, type, callBack);
                            }
                        }
                ));
    }

    /**
     * Same request and parsing as CompanyModel.getCompanyInfo: the reply's data becomes a
     * CompanyBean, and a failed reply's msg goes to onServerError.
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
}
