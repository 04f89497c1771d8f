/*
 * Wraps the EasyHttp client for the app's endpoints. initEasyHttp sets up the global client once,
 * with Api.SERVER as its base URL. Each endpoint method builds form params or a JSON body and
 * hands it to one of five helpers, one per verb: POST (form or JSON), GET, DELETE and PATCH. Each
 * helper checks connectivity first. When offline it reports an ApiException with code 1011 through
 * the callback and returns null. Otherwise it starts the request through HttpManager and returns
 * its Disposable, which a caller can pass to cancel. Responses reach callers as raw strings
 * through SimpleCallBack<String>; nothing here parses them.
 */
package com.telranex.consumer.http;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.telranex.common.http.HttpManager;
import com.telranex.common.utils.GsonUtil;
import com.telranex.consumer.constant.Constant.SPConstant;
import com.telranex.consumer.http.intercepter.TokenInterceptor;
import com.telranex.consumer.http.response.ChangeOrderData;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.cookie.CookieManger;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HttpApiManager {
    /**
     * Created on the first getInstance call and kept for the process. The class holds no other
     * mutable state; all settings live in EasyHttp's global configuration.
     */
    private static HttpApiManager instance;
    private static final String TAG = "HttpApiManager";

    public static HttpApiManager getInstance() {
        if (instance == null) {
            instance = new HttpApiManager();
        }
        return instance;
    }

    /**
     * Call once with the application before any request; the Api paths are relative, and the base
     * URL is set only here. Timeouts are in milliseconds: 60 * 1000 = 60000, one minute each for
     * read, write and connect. A failed request is retried once, 500 ms later. The disk cache is
     * capped at 50 * 1024 * 1024 = 52,428,800 bytes. CookieManger keeps cookies tied to the
     * application, and TokenInterceptor is added to the client's interceptor chain.
     */
    public void initEasyHttp(Application application) {
        EasyHttp.init(application);
        EasyHttp.getInstance().debug(TAG, true)
                .setReadTimeOut(60 * 1000)
                .setWriteTimeOut(60 * 1000)
                .setConnectTimeout(60 * 1000)
                .setRetryCount(1)//默认网络不好自动重试1次
                .setRetryDelay(500)//每次延时500ms重试
                .setRetryIncreaseDelay(500)//每次延时叠加500ms
                .setBaseUrl(Api.SERVER)
                .setCacheDiskConverter(new SerializableDiskConverter())//默认缓存使用序列化转化
                .setCacheMaxSize(50 * 1024 * 1024)//设置缓存大小
                .setCacheVersion(1)
                .setCookieStore(new CookieManger(application))
                .addInterceptor(new TokenInterceptor());
    }

    /**
     * Pass the Disposable that an endpoint method returned to end that request's subscription.
     */
    public void cancel(Disposable disposable) {
        EasyHttp.cancelSubscription(disposable);
    }

    /**
     * Puts the "JWT " scheme in front of the token saved under SP_TOKEN.
     */
    private String getToken() {
        return "JWT " + SPUtils.getInstance().getString(SPConstant.SP_TOKEN, "");
    }

    /**
     * Static, so callers can check before calling an endpoint. It reports the device's connection
     * state, not whether the server can be reached.
     */
    public static boolean isNetworkAvailable() {
        return NetworkUtils.isConnected();
    }

    /**
     * Sends params as a form body. When offline, onError runs on the caller's thread before the
     * method returns null, so callers must handle a null Disposable and an error that arrives
     * synchronously.
     */
    public <T> Disposable _post(String url, HttpParams params, final SimpleCallBack<String> back) {
        if (!isNetworkAvailable())
            back.onError(new ApiException(new Exception("没有可用的网络连接"),
                    1011));
        else
            return HttpManager.post(url)
                    .params(params)
                    .execute(back);
        // Reached only when offline, because the online branch returns.
        return null;
    }

    /**
     * The json string goes out as the raw request body via upJson, not as form fields.
     */
    public <T> Disposable _postJson(String url, String json, final SimpleCallBack<String> back) {
        if (!isNetworkAvailable())
            back.onError(new ApiException(new Exception("没有可用的网络连接"),
                    1011));
        else
            return HttpManager.post(url)
                    .upJson(json)
                    .execute(back);
        return null;
    }

    /**
     * For GET, the params go into the query string.
     */
    public <T> Disposable _get(String url, HttpParams params, final SimpleCallBack<String> back) {
        if (!isNetworkAvailable())
            back.onError(new ApiException(new Exception("没有可用的网络连接"),
                    1011));
        else
            return HttpManager.get(url)
                    .params(params)
                    .execute(back);
        return null;
    }

    /**
     * Every caller here passes null params and puts the id in the path.
     */
    public <T> Disposable _delete(String url, HttpParams params, final SimpleCallBack<String> back) {
        if (!isNetworkAvailable())
            back.onError(new ApiException(new Exception("没有可用的网络连接"),
                    1011));
        else
            return HttpManager.delete(url)
                    .params(params)
                    .execute(back);
        return null;
    }


    /**
     * JSON-body counterpart used by the change and modify methods; the body holds only the fields
     * those methods add.
     */
    public <T> Disposable _patchJson(String url, String json, final SimpleCallBack<String> back) {
        if (!isNetworkAvailable())
            back.onError(new ApiException(new Exception("没有可用的网络连接"),
                    1011));
        else
            return HttpManager.patch(url)
                    .upJson(json)
                    .execute(back);
        return null;
    }


    /*
    登陆
     */
    public <T> Disposable loginWithPassword(String username, String password,
                                            SimpleCallBack<String> back) {
        // Posts credentials as the form fields username and password; the login response comes
        // back as an unparsed string.
        HttpParams params = new HttpParams();
        params.put("username", username);
        params.put("password", password);
        return _post(Api.URL_LOGIN, params, back);
    }

    /*
        订单列表
         */
    public <T> Disposable getBusinessOrder(String status, String planArriveTimeStart,
                                           String planArriveTimeEnd, String stationName,
                                           String truckPlate, int page,
                                           int pageSize, SimpleCallBack<String> back) {
        // Date bounds and station name are added only when non-empty, so an unset filter is left
        // out rather than sent blank. status, page, page_size and truck_plate are always sent;
        // e.g. page 2 and pageSize 20 go out as "2" and "20".
        HttpParams params = new HttpParams();
        params.put("status", status);
        if (!TextUtils.isEmpty(planArriveTimeStart))
            params.put("plan_arrive_time_start", planArriveTimeStart);
        if (!TextUtils.isEmpty(planArriveTimeEnd))
            params.put("plan_arrive_time_end", planArriveTimeEnd);
        if (!TextUtils.isEmpty(stationName))
            params.put("station_name", stationName);
        params.put("page", "" + page);
        params.put("page_size", "" + pageSize);
        params.put("truck_plate", truckPlate);
        return _get(Api.URL_BUSINESS_ORDER, params, back);
    }

    /*
    用户信息
     */
    public <T> Disposable getUserProfile(SimpleCallBack<String> back) {
        return _get(Api.URL_USER_PROFILE, null, back);
    }


    /*
    订单统计
     */
    public <T> Disposable getBusinessOrderCount(SimpleCallBack<String> back) {
        return _get(Api.URL_BUSINESS_ORDER_CONUT, null, back);
    }
    /*
    公司油站列表
     */
    public <T> Disposable getCompanyStationList(SimpleCallBack<String> back) {
        return _get(Api.URL_COMPANY_STATION_LIST, null, back);
    }
    /*
    公司信息
     */
    public <T> Disposable getCompanyInfo(String companyId, SimpleCallBack<String> back) {
        // The company id goes into the path, e.g. "7" gives "api/v1/companies/7/".
        return _get(String.format(Api.URL_COMPANY_INFO, companyId), null, back);
    }
    /*
    我的油站列表
     */
    public <T> Disposable getStationLsit(int page, int pageSize, String needAll, SimpleCallBack<String> back) {
        HttpParams params = new HttpParams();
        params.put("page", "" + page);
        params.put("page_size", "" + pageSize);
        // needAll must not be null, since equals is called on it. need_all is sent only for the
        // exact string "true"; "false" or "True" leave it out.
        if (needAll.equals("true"))
            params.put("need_all", needAll);
        return _get(Api.URL_STATIONS, params, back);
    }
    /*
    增加油站
     */
    public <T> Disposable addStation(String company, String user, String stationName,
                                     String stationAddress, String mapPosition,
                                     String storageTank, SimpleCallBack<String> back) {
        // Creates a station with a form POST; all six fields are always sent.
        HttpParams params = new HttpParams();
        params.put("company", company);
        params.put("user", user);
        params.put("station_name", stationName);
        params.put("station_address", stationAddress);
        params.put("map_position", mapPosition);
        params.put("storage_tank", storageTank);
        return _post(Api.URL_STATIONS, params, back);
    }
    /*
    修改我的油站信息
     */
    public <T> Disposable changeStationInfo(String stationId, String user, String stationName,
                                            String stationAddress, String mapPosition,
                                            String storageTank, SimpleCallBack<String> back) {
        // Unlike addStation, this sends a JSON body by PATCH and has no company field, so the
        // company cannot be changed here.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user", user);
        jsonObject.addProperty("station_address", stationAddress);
        jsonObject.addProperty("station_name", stationName);
        jsonObject.addProperty("map_position", mapPosition);
        jsonObject.addProperty("storage_tank", storageTank);
        return _patchJson(String.format(Api.URL_STATION_CHANGE, stationId), jsonObject.toString(), back);
    }
    /*
    获取油站详情信息
     */
    public <T> Disposable getStationInfo(String stationId, SimpleCallBack<String> back) {
        return _get(String.format(Api.URL_STATION_GET_INFO, stationId), null, back);
    }
    /*
    删除我的油站
     */
    public <T> Disposable deleteStation(String stationId, SimpleCallBack<String> back) {
        return _delete(String.format(Api.URL_STATION_DELETE_INFO, stationId), null, back);
    }

    /*
    获取到位点id
     */
    public <T> Disposable getAddressId(String positionName, String positionType,
                                       String longitude, String latitude,
                                       String province, String city,
                                       String county, String address,
                                       String contacts, String tel, SimpleCallBack<String> back) {
        // Sends the ten landmark fields as form data; longitude and latitude go exactly as the
        // strings passed in.
        HttpParams params = new HttpParams();
        params.put("position_name", positionName);
        params.put("position_type", positionType);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("address", address);
        params.put("contacts", contacts);
        params.put("tel", tel);
        return _post(Api.URL_STATION_GET_ADDRESSID, params, back);
    }
    /*
    获取订单详情
     */
    public <T> Disposable getOrderDetailInfo(String orderId, SimpleCallBack<String> back) {
        return _get(String.format(Api.URL_ORDER_DETAIL_INFO, orderId), null, back);
    }

    /*
    获取订单结算信息
     */
    public <T> Disposable getSettleInfo(String orderId, SimpleCallBack<String> back) {
        return _get(String.format(Api.URL_SETTLE_INFO, orderId), null, back);
    }


    /*
    实时运力定位
     */
    public <T> Disposable getCapacityLocation(String capacity, SimpleCallBack<String> back) {
        // Same capacity param as getCarLocation, but this one asks the real-time capacity
        // endpoint.
        HttpParams params = new HttpParams();
        params.put("capacity", capacity);
        return _get(Api.URL_CAR_GET_CAPACITY, params, back);
    }

    /*
    获取位置运力信息
     */
    public <T> Disposable getCarLocation(String capacity, SimpleCallBack<String> back) {
        // Sends the same capacity query to the vehicle-position endpoint instead.
        HttpParams params = new HttpParams();
        params.put("capacity", capacity);
        return _get(Api.URL_CAR_GET_CAR, params, back);
    }

    /*
    消息提醒列表
     */
    public <T> Disposable getMessageNotificationLists(int page, int pageSize, String read, SimpleCallBack<String> back) {
        // read is sent as given, with no check, as a filter on the message list.
        HttpParams params = new HttpParams();
        params.put("page", "" + page);
        params.put("page_size", "" + pageSize);
        params.put("read", read);
        return _get(Api.URL_MESSAGE_LIST, params, back);
    }
    /*
    将消息标记为已读
     */
    public <T> Disposable setMessageAlreadyRead(List<String> ids, SimpleCallBack<String> back) {
        // Without ids the server marks every unread message; otherwise only these, comma-joined.
        HttpParams params = new HttpParams();
        // For example, ids ["3", "5"] are sent as ids=3,5.
        if (ids != null)
            params.put("ids", TextUtils.join(",", ids));
        return _post(Api.URL_MESSAGE_READ, params, back);
    }
    /*
    查询消息红点
     */
    public <T> Disposable getMessageUnRead(SimpleCallBack<String> back) {
        return _get(Api.URL_MESSAGE_UNREAD, null, back);
    }

    /*
    获取上传文件七牛Token
     */
    public <T> Disposable getRetrieveToken(String suffix, SimpleCallBack<String> back) {
        // suffix goes into the query of the token request.
        HttpParams params = new HttpParams();
        params.put("suffix", suffix);
        return _get(Api.URL_QINIU_TOKEN, params, back);
    }
    /*
    修改公司信息
     */
    public <T> Disposable changeCompanyInfo(String companyId, String user, String companyName,
                                            String companyAddress, String mapPosition,
                                            String shortfall, SimpleCallBack<String> back) {
        // Same PATCH-with-JSON pattern as changeStationInfo, sent to the company template;
        // shortfall is sent as a string.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user", user);
        jsonObject.addProperty("company_name", companyName);
        jsonObject.addProperty("company_address", companyAddress);
        jsonObject.addProperty("map_position", mapPosition);
        jsonObject.addProperty("shortfall", shortfall);
        return _patchJson(String.format(Api.URL_COMPANY_CHANGE_INFO, companyId), jsonObject.toString(), back);
    }
    /*
    修改头像资料
     */
    public <T> Disposable modifyUserHeadImage(String userProfileId, String headPortrait, SimpleCallBack<String> back) {
        // The body holds only head_portrait, keyed under the profile id in the path.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("head_portrait", headPortrait);
        return _patchJson(String.format(Api.URL_USER_PROFILE_MODIFY, userProfileId), jsonObject.toString(), back);
    }
    /*
    获取卸车当前卸车情况
     */
    public <T> Disposable getCarStatus(String orderId, SimpleCallBack<String> back) {
        // The order id goes in the order_id query param, not in the path as in getOrderDetailInfo.
        HttpParams params = new HttpParams();
        params.put("order_id", orderId);
        return _get(Api.URL_CAR_STATUS, params, back);
    }
    /*
    获取用户id
     */
    public <T> Disposable getUserId(String judge, String nickName, String mobileNumber,
                                    String contactType, SimpleCallBack<String> back) {
        // Four form fields are posted to the judge-or-create endpoint; this is a POST even though
        // the method is named as a getter.
        HttpParams params = new HttpParams();
        params.put("judge", judge);
        params.put("nick_name", nickName);
        params.put("mobile_number", mobileNumber);
        params.put("contact_type", contactType);
        return _post(Api.URL_STATION_GET_STATION, params, back);
    }
    /*
    获取销售人员列表
     */
    public <T> Disposable getSaleMansList(SimpleCallBack<String> back) {
        return _get(Api.URL_EDIT_ORDER_GET_SALE_MAN_LIST, null, back);
    }
    /*
    获取流体列表
     */
    public <T> Disposable getFluidList(SimpleCallBack<String> back) {
        return _get(Api.URL_EDIT_ORDER_GET_FLUID_LIST, null, back);
    }
    /*
    增加订单
     */
    public <T> Disposable addNewOrder(String saleMan, String saleManName, String truckCount,
                                      String planQuantity, String requireFluid, String requireFluidName,
                                      String planArriveTime, String station, String mark,
                                      SimpleCallBack<String> back) {
        // Sends both the ids and the display names for the sales person and the fluid, all as form
        // fields.
        HttpParams params = new HttpParams();
        params.put("sale_man", saleMan);
        params.put("sale_man_name", saleManName);
        params.put("truck_count", truckCount);
        params.put("plan_quantity", planQuantity);
        params.put("require_fluid", requireFluid);
        params.put("require_fluid_name", requireFluidName);
        params.put("plan_arrive_time", planArriveTime);
        params.put("station", station);
        params.put("mark", mark);
        return _post(Api.URL_EDIT_ORDER_ADD_NEW_ORDER, params, back);
    }
    /*
    订单统计概况
     */
    public <T> Disposable getStatisticsInfo(String stationId, String requireFluid, String planArriveTimeStart,
                                            String planArriveTimeEnd, SimpleCallBack<String> back) {
        // Unlike getBusinessOrder, every filter is sent even when empty.
        HttpParams params = new HttpParams();
        params.put("station_id", stationId);
        params.put("require_fluid", requireFluid);
        params.put("plan_arrive_time_start", planArriveTimeStart);
        params.put("plan_arrive_time_end", planArriveTimeEnd);
        return _get(Api.URL_MY_DATA_GET_STATISTICS, params, back);
    }

    /*
    订单删除
     */
    public <T> Disposable deleteOrder(String orderId, SimpleCallBack<String> back) {
        // Sends DELETE on the same path that getOrderDetailInfo reads with GET.
        return _delete(String.format(Api.URL_ORDER_DELETE, orderId), null, back);
    }

    /*
    统计订单修改
     */
    public <T> Disposable changeOrder(String orderId, String requireFluid, String requireFluidName,
                                      String planArriveTime, String station,
                                      String mark, SimpleCallBack<String> back) {
        // The body comes from serializing ChangeOrderData with GsonUtil rather than from a
        // JsonObject, so the JSON key names follow that class.
        return _patchJson(String.format(Api.URL_ORDER_CHANGE, orderId),
                GsonUtil.GsonString(new ChangeOrderData(requireFluid, requireFluidName,
                        planArriveTime, station, mark)), back);
    }
    /*
    获取统计订单列表
     */
    public <T> Disposable getDataOrderList(String stationId, String requireFluid,
                                           String planArriveTimeStart, String planArriveTimeEnd,
                                           String orderType, SimpleCallBack<String> back) {
        // Same filters as getStatisticsInfo plus order_type, all sent even when empty, to the
        // statistics list path.
        HttpParams params = new HttpParams();
        params.put("station_id", stationId);
        params.put("require_fluid", requireFluid);
        params.put("plan_arrive_time_start", planArriveTimeStart);
        params.put("plan_arrive_time_end", planArriveTimeEnd);
        params.put("order_type", orderType);
        return _get(Api.URL_MY_DATA_GET_ORDER_LIST, params, back);
    }
    /*
    清空消息
     */
    public <T> Disposable deleteAllMessage(SimpleCallBack<String> back) {
        // Sends DELETE to a fixed path with no id.
        return _delete(Api.URL_MESSAGE_DELETE_ALL, null, back);
    }
    /*
    根据id删除消息
     */
    public <T> Disposable deleteMessageById(String messageId, SimpleCallBack<String> back) {
        return _delete(String.format(Api.URL_MESSAGE_DELETE_BY_ID, messageId), null, back);
    }
    /*
    根据id已读消息
     */
    public <T> Disposable readMessageById(String messageId, SimpleCallBack<String> back) {
        // Sends GET on the same per-message path that deleteMessageById DELETEs.
        return _get(String.format(Api.URL_MESSAGE_READ_BY_ID, messageId), null, back);
    }
    /*
    确认结算已完成
     */
    public <T> Disposable confirmSettleResult(String id, String consumerConfirm, SimpleCallBack<String> back) {
        // Posts the settlement id and consumer_confirm as form fields, both as the strings given.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("consumer_confirm", consumerConfirm);
        return _post(Api.URL_CONFIRM_SETTLE, params, back);
    }
}
