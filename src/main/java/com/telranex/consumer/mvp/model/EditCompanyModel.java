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

/**
 * Edits company details and resolves a structured address into an id.
 */
public class EditCompanyModel extends BaseModel {
    /**
     * Only the server message matters on success, so the reply goes through handelMsgWithResponse
     * instead of being parsed into a bean.
     */
    public void changeCompanyInfo(String companyId, String companyName, String companyAddress,
                                  String companyPhone, String contactPerson, String extra,
                                  final PresenterCallBack<String, String> callBack){
        addDisposable2List(HttpApiManager.getInstance()
                .changeCompanyInfo(companyId, companyName, companyAddress, companyPhone, contactPerson, extra,
                        new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                                handleError(e, callBack);
                            }

                            @Override
                            public void onSuccess(String json) {
                                LogUtils.eTag("getCompanyInfo", "jsonData = " + json);
                                handelMsgWithResponse(json, callBack);
                            }
                        }
                ));
    }

    /**
     * Sends each address level as an id plus a name. The reply data is parsed into AddressIdBean.
     */
    public void getAddressId(String provinceId, String provinceName, String cityId, String cityName,
                             String countyAreaId, String countyAreaName,
                             String streetId, String streetName,
                             String address, String extra,
                             final PresenterCallBack<AddressIdBean, String> callBack){
        addDisposable2List(HttpApiManager.getInstance()
                .getAddressId(provinceId, provinceName, cityId, cityName, countyAreaId, countyAreaName,
                        streetId, streetName, address, extra, new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                                handleError(e, callBack);
                            }

                            @Override
                            public void onSuccess(String json) {
                                LogUtils.eTag("deleteStation", "jsonData = " + json);
                                // TypeToken keeps the generic envelope type, so data parses into
                                // AddressIdBean.
                                Type type = new TypeToken<BaseResponse<AddressIdBean>>(){}.getType();
                                handleResponse(json, type, callBack);
                            }
                        }
                ));
    }

    /**
     * Same request and parsing as CompanyModel.getCompanyInfo, but cancellation goes through this
     * model's own list.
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
