/*
 * Holds the server root and the relative endpoint paths used by HttpApiManager. A path with %s is
 * a template that callers fill with String.format, e.g. URL_STATION_GET_INFO with "42" gives
 * "api/v1/stations/42/". Several constants resolve to the same path and differ only in the HTTP
 * verb the calling method uses.
 */
package com.telranex.consumer.http;

public class Api {

    /**
     * Every relative path below resolves against this. Its trailing slash plus BASE_URL gives
     * ".../consumer/api/v1/...". URL_PGY_APP_UPDATE is the one full address. The system property
     * consumer.server replaces it, e.g. with the local stand-in's address.
     */
    public static final String SERVER = System.getProperty("consumer.server", "https://api.gas-service.example/consumer/");

    /**
     * This has no leading or trailing slash: SERVER supplies the slash in front, and each path
     * below adds its own "/..." after it, so changing this moves every endpoint at once.
     */
    public static final String BASE_URL = "api/v1";
    /*
    登陆
     */
    public static final String URL_LOGIN = BASE_URL + "/auth/login/";
    /*
    订单列表
     */
    public static final String URL_BUSINESS_ORDER = BASE_URL + "/business-orders/";
    /*
    订单统计
     */
    public static final String URL_BUSINESS_ORDER_CONUT = BASE_URL + "/business-orders/count/";
    /*
    用户信息
     */
    public static final String URL_USER_PROFILE = BASE_URL + "/user/profile/";
    /*
    公司油站列表
     */
    public static final String URL_COMPANY_STATION_LIST = BASE_URL + "/company-stations/list/";

    /**
     * Same template as URL_COMPANY_CHANGE_INFO: getCompanyInfo sends GET to it and
     * changeCompanyInfo sends PATCH.
     */
    public static final String URL_COMPANY_INFO = BASE_URL + "/companies/%s/";
    public static final String URL_COMPANY_CHANGE_INFO = BASE_URL + "/companies/%s/";
    /**
     * getStationLsit sends GET here to list stations, and addStation POSTs here to create one.
     */
    public static final String URL_STATIONS = BASE_URL + "/stations/";
    /**
     * These three all resolve to "stations/%s/"; getStationInfo, changeStationInfo and
     * deleteStation use GET, PATCH and DELETE.
     */
    public static final String URL_STATION_GET_INFO = BASE_URL + "/stations/%s/";
    public static final String URL_STATION_CHANGE = BASE_URL + "/stations/%s/";
    public static final String URL_STATION_DELETE_INFO = BASE_URL + "/stations/%s/";
    public static final String URL_STATION_GET_ADDRESSID = BASE_URL + "/landmarks/upload/";
    /*
    订单详情
     */
    public static final String URL_ORDER_DETAIL_INFO = BASE_URL + "/business-orders/%s/";
    /*
    获取订单结算信息
     */
    public static final String URL_SETTLE_INFO = BASE_URL + "/settlement-business-orders/%s/";
    public static final String URL_CAR_GET_CAPACITY = BASE_URL + "/capacity-real-time-info/real-time-info/";
    public static final String URL_CAR_GET_CAR = BASE_URL + "/vehicle-positions/info/";
    public static final String URL_MESSAGE_LIST = BASE_URL + "/messages/";
    public static final String URL_MESSAGE_READ = BASE_URL + "/messages/read/";
    public static final String URL_MESSAGE_UNREAD = BASE_URL + "/messages/unread/";
    public static final String URL_QINIU_TOKEN = BASE_URL + "/qiniu/retrieve-token/";
    public static final String URL_USER_PROFILE_MODIFY = BASE_URL + "/user-profiles/%s/";
    public static final String URL_CAR_STATUS = BASE_URL + "/business-orders/unload-trip-status/";
    public static final String URL_STATION_GET_STATION = BASE_URL + "/users/judge-or-create/";
    public static final String URL_EDIT_ORDER_GET_SALE_MAN_LIST = BASE_URL + "/sale-mans/";
    public static final String URL_EDIT_ORDER_GET_FLUID_LIST = BASE_URL + "/actual-fluids/";
    /**
     * Same path as URL_BUSINESS_ORDER: addNewOrder POSTs a new order while getBusinessOrder GETs
     * the list.
     */
    public static final String URL_EDIT_ORDER_ADD_NEW_ORDER = BASE_URL + "/business-orders/";
    public static final String URL_MY_DATA_GET_STATISTICS = BASE_URL + "/data-statistics/overview/";
    public static final String URL_MY_DATA_GET_ORDER_LIST = BASE_URL + "/data-statistics/";
    public static final String URL_MESSAGE_DELETE_ALL = BASE_URL + "/messages/del-unread/";
    /**
     * Both message templates give "messages/%s/"; deleteMessageById sends DELETE and
     * readMessageById sends GET.
     */
    public static final String URL_MESSAGE_DELETE_BY_ID = BASE_URL + "/messages/%s/";
    public static final String URL_MESSAGE_READ_BY_ID = BASE_URL + "/messages/%s/";
    public static final String URL_CONFIRM_SETTLE = BASE_URL + "/verify_settlement/";
    /**
     * Shares "business-orders/%s/" with URL_ORDER_DETAIL_INFO: changeOrder sends PATCH and
     * deleteOrder sends DELETE.
     */
    public static final String URL_ORDER_CHANGE = BASE_URL + "/business-orders/%s/";
    public static final String URL_ORDER_DELETE = BASE_URL + "/business-orders/%s/";
    /*
    更新, replaced by the system property consumer.update.url
     */
    public static final String URL_PGY_APP_UPDATE = System.getProperty("consumer.update.url", "https://www.pgyer.com/apiv2/app/check");
}
