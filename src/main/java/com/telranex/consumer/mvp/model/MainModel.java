/*
 * Both requests here follow the same path. The HttpApiManager singleton starts the call and its
 * returned value goes to addDisposable2List. Errors reach handleError, and successful JSON is
 * logged and then parsed by handleResponse with a Gson TypeToken that matches the callback's bean
 * type.
 */
package com.telranex.consumer.mvp.model;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.telranex.consumer.bean.QiNiuBean;
import com.telranex.consumer.bean.UserProfile;
import com.telranex.consumer.http.HttpApiManager;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BaseResponse;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;

/**
 * Requests for the main screen: a token fetched for a given file suffix, and a head image change.
 */
public class MainModel extends BaseModel {
    /**
     * The suffix is forwarded unchanged. The result parses as BaseResponse<QiNiuBean>.
     */
    public void getRetrieveToken(String suffix, PresenterCallBack<QiNiuBean, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().getRetrieveToken(suffix, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Failures bypass the log line and go to handleError with the same callback.
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("getRetrieveToken", "jsonData = " + response);
                Type type = new TypeToken<BaseResponse<QiNiuBean>>() {
                }.getType();
                handleResponse(response, type, callBack);
            }
        }));
    }

    /**
     * Sends the profile id and the new head portrait value unchanged. The reply parses as
     * BaseResponse<UserProfile>, so the callback receives a UserProfile bean rather than a String
     * message.
     */
    public void modifyUserHeadImage(String userProfileId, String headPortrait, PresenterCallBack<UserProfile, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().modifyUserHeadImage(userProfileId, headPortrait, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("modifyUserHeadImage", "jsonData = " + response);
                // The anonymous TypeToken subclass keeps the generic argument UserProfile at
                // runtime, which handleResponse needs to build the bean.
                Type type = new TypeToken<BaseResponse<UserProfile>>() {
                }.getType();
                handleResponse(response, type, callBack);
            }
        }));
    }
}
