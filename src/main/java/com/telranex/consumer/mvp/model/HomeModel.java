/*
 * Home screen data: the user's profile, a page of recent business orders, the business order count
 * and the unread message count. Each method fires one request through the HttpApiManager singleton
 * and passes it to addDisposable2List. Errors are routed to handleError. On success the JSON is
 * logged and parsed by handleResponse into a BaseResponse of the callback's bean type. The methods
 * share no state here and can be called in any order.
 */
package com.telranex.consumer.mvp.model;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.telranex.consumer.bean.OrderCountBean;
import com.telranex.consumer.bean.UnReadMessageCountBean;
import com.telranex.consumer.bean.UserProfile;
import com.telranex.consumer.http.HttpApiManager;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BaseResponse;
import com.telranex.consumer.http.response.BusinessOrderData;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;

public class HomeModel extends BaseModel {
    /**
     * Takes no arguments. The profile endpoint is called as is, and the body parses as
     * BaseResponse<UserProfile>.
     */
    public void getUserProfile(PresenterCallBack<UserProfile, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().getUserProfile(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("getUserProfile", "jsonData = " + response);
                Type type = new TypeToken<BaseResponse<UserProfile>>() {
                }.getType();
                handleResponse(response, type, callBack);
            }
        }));
    }

    /**
     * Latest orders come from the business order endpoint, filtered only by status and truck
     * plate. The three other filter arguments are sent as empty strings. page and pageSize pass
     * through unchanged, and the log tag names the underlying endpoint.
     */
    public void getLaestOrder(String status, String truckPlate, int page, int pageSize, PresenterCallBack<BusinessOrderData, String> callBack) {
        // The three empty strings fill the unused filter slots between status and truckPlate by
        // position, so moving them would shift truckPlate into another filter. For example, status
        // "1", plate "A123", page 1 and pageSize 10 become getBusinessOrder("1", "", "", "",
        // "A123", 1, 10, ...).
        addDisposable2List(HttpApiManager.getInstance().getBusinessOrder(status, "", "", "", truckPlate, page, pageSize, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("getBusinessOrder", "jsonData = " + response);
                Type type = new TypeToken<BaseResponse<BusinessOrderData>>() {
                }.getType();
                handleResponse(response, type, callBack);
            }
        }));
    }

    /**
     * The count comes back as a single OrderCountBean, not a list.
     */
    public void getBusinessOrderCount(PresenterCallBack<OrderCountBean, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().getBusinessOrderCount(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("getBusinessOrderCount", "jsonData = " + response);
                Type type = new TypeToken<BaseResponse<OrderCountBean>>() {
                }.getType();
                handleResponse(response, type, callBack);
            }
        }));
    }

    /**
     * The unread count parses as BaseResponse<UnReadMessageCountBean>. Like the other count call,
     * it sends no parameters of its own.
     */
    public void getMessageUnRead(PresenterCallBack<UnReadMessageCountBean, String> callBack) {
        addDisposable2List(HttpApiManager.getInstance().getMessageUnRead(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.eTag("getMessageUnRead", "jsonData = " + response);
                Type type = new TypeToken<BaseResponse<UnReadMessageCountBean>>() {
                }.getType();
                handleResponse(response, type, callBack);
            }
        }));
    }
}
