/*
 * Shared base for the request models. It turns raw JSON replies and ApiException failures into
 * calls on a PresenterCallBack. Each subclass method starts a request through HttpApiManager and
 * registers the returned Disposable with addDisposable2List. It routes onError to handleError and
 * onSuccess to one of the parsing helpers. The parsing helpers read the reply as a BaseResponse,
 * whose isSuccessful flag chooses between onResponse and onServerError, and cancelRequests later
 * cancels each registered Disposable through HttpApiManager.
 */
package com.telranex.consumer.mvp.model;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.telranex.consumer.http.HttpApiManager;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BaseResponse;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BaseModel {

    /**
     * These HTTP status codes are the cases handleError maps to fixed messages; any other code
     * passes the original exception through unchanged.
     */
    private static final int BADREQUEST = 400;

    private static final int UNAUTHORIZED = 401;

    private static final int FORBIDDEN = 403;

    private static final int NOT_FOUND = 404;

    private static final int REQUEST_TIMEOUT = 408;

    private static final int INTERNAL_SERVER_ERROR = 500;

    private static final int BAD_GATEWAY = 502;

    private static final int SERVICE_UNAVAILABLE = 503;

    private static final int GATEWAY_TIMEOUT = 504;

    private static final int METHOD_NOT_ALLOWED = 405;

    /**
     * One Gson instance used by every parsing helper of this model.
     */
    protected Gson mGson = new Gson();

    /**
     * Filled by addDisposable2List; cancelRequests cancels each entry in it.
     */
    protected List<Disposable> mDisposables = new ArrayList<>();

    /**
     * Logs the code and message, then switches on the HTTP code. 401 calls onTokenExpired with a
     * re-login message. The other listed codes call onFailure with a new ApiException that carries
     * a fixed message and the same code. For example, 404 yields onFailure with the not-found
     * message and code 404.
     */
    protected void handleError(ApiException e, PresenterCallBack callBack){
        LogUtils.eTag("handleError", "code: " + e.getCode() + ", msg: " + e.getMessage());

        int code = e.getCode();

        switch (code){
            case BADREQUEST:
                callBack.onFailure(new ApiException(new Throwable("无效的请求"), code));
                break;
            case UNAUTHORIZED:
                callBack.onTokenExpired("您的登录已过期，请重新登录!");
                break;

            case FORBIDDEN:
                //权限错误
                callBack.onFailure(new ApiException(new Throwable("禁止访问"), code));
                break;
            case NOT_FOUND:
                //找不到该资源
                callBack.onFailure(new ApiException(new Throwable("找不到资源"), code));
                break;
            case REQUEST_TIMEOUT:
                //请求超时
                callBack.onFailure(new ApiException(new Throwable("请求超时"), code));
                break;
            case INTERNAL_SERVER_ERROR:
                callBack.onFailure(new ApiException(new Throwable("服务器内部错误"), code));
                //服务器内部错误
                break;
            case BAD_GATEWAY:
                //网关错误
                callBack.onFailure(new ApiException(new Throwable("网关错误"), code));
                break;
            case SERVICE_UNAVAILABLE:
                //服务不可用
                callBack.onFailure(new ApiException(new Throwable("服务不可用"), code));
                break;
            case GATEWAY_TIMEOUT:
                //网关超时
                callBack.onFailure(new ApiException(new Throwable("网关超时"), code));
                break;
            case METHOD_NOT_ALLOWED:
                callBack.onFailure(new ApiException(new Throwable("资源禁被止"), code));
                break;
            // Codes outside the table, such as 0 or 429, reach the presenter as the original
            // exception.
            default:
                callBack.onFailure(e);
                break;
        }
    }

    /**
     * The Type must describe a BaseResponse, as callers build with TypeToken, for example
     * BaseResponse<CompanyBean>. A parse exception returns early after onServerError, so no
     * success or data callback follows it.
     */
    protected void handleResponse(String json, Type type, PresenterCallBack callBack){
        BaseResponse response;
        try {
            response = mGson.fromJson(json, type);
        }catch (Exception e){
            e.printStackTrace();
            callBack.onServerError("数据转换错误");
            return;
        }

        // Gson returns null for an empty body, which lands here instead of in the catch.
        if (response == null){
            callBack.onServerError("数据转换为空");
        }else {
            // On success only getData() goes to the presenter; otherwise the server's getMsg()
            // text is reported as the error.
            if (response.isSuccessful()){
                callBack.onResponse(response.getData());
            }else {
                callBack.onServerError(response.getMsg());
            }
        }
    }

    /**
     * Same flow as handleResponse, but it parses into raw BaseResponse and passes getMsg() to
     * onResponse. It suits replies whose useful content is the message, and it prints no stack
     * trace on parse failure.
     */
    protected void  handelMsgWithResponse(String json, PresenterCallBack callBack){
        BaseResponse response;
        try {
            response = mGson.fromJson(json, BaseResponse.class);
        }catch (Exception e){
            callBack.onServerError("数据转换错误");
            return;
        }

        if (response == null){
            callBack.onServerError("数据转换为空");
        }else{
            if (response.isSuccessful()){
                callBack.onResponse(response.getMsg());
            }else {
                callBack.onServerError(response.getMsg());
            }
        }
    }

    /**
     * Parses straight into T with no success check and no catch, so a malformed reply throws to
     * the caller.
     */
    protected <T> T handleResponse(String json, Type type){

        return mGson.fromJson(json, type);
    }

    /**
     * Records a request so that cancelRequests can stop it later.
     */
    protected void addDisposable2List(Disposable disposable){
        mDisposables.add(disposable);
    }

    /**
     * Cancels every recorded request through HttpApiManager.
     */
    public void cancelRequests(){
        for (Disposable disposable : mDisposables){
            HttpApiManager.getInstance().cancel(disposable);
        }
    }
}
