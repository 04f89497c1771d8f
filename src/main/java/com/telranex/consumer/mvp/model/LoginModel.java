/*
 * Handles password login plus cancellation of pending requests: loginWithPassword sends the
 * credentials, logs the raw reply and parses it as BaseResponse<LoginData>, while
 * cancelAllHttpRequests delegates to the inherited cancelRequests.
 */
package com.telranex.consumer.mvp.model;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.telranex.consumer.http.HttpApiManager;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BaseResponse;
import com.telranex.consumer.http.response.LoginData;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;

public class LoginModel extends BaseModel {

     public void loginWithPassword(String username, String password, PresenterCallBack<LoginData,String> callBack) {
          addDisposable2List(HttpApiManager.getInstance().loginWithPassword(username, password, new SimpleCallBack<String>() {
               @Override
               public void onError(ApiException e) {
                    handleError(e,callBack);
               }

               @Override
               public void onSuccess(String jsonData) {
                    // The full reply is written to the log under the login tag before parsing,
                    // whatever login data it carries.
                    LogUtils.eTag("login","jsonData = "+jsonData);
                    Type type =new TypeToken<BaseResponse<LoginData>>(){}.getType();
                    handleResponse(jsonData,type,callBack);
               }
          }));

     }

     /**
      * Exposes the inherited cancelRequests under a public name and adds no logic of its own.
      */
     public void cancelAllHttpRequests() {
          cancelRequests();
     }
}
