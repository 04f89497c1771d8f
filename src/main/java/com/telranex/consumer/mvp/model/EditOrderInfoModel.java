/*
 * Loads the choice lists for an order form (salesmen, fluids and stations), reads one order's
 * details, and creates, changes or deletes orders through HttpApiManager. Every request registers
 * its Disposable so that cancelRequests can stop it, and handleError maps every HTTP failure. The
 * lookups parse typed BaseResponse payloads with handleResponse and deliver the data object. The
 * three write calls use handelMsgWithResponse and deliver the server's msg string on success.
 */
package com.telranex.consumer.mvp.model;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.telranex.consumer.bean.FluidListBean;
import com.telranex.consumer.bean.OrderDetailInfoBean;
import com.telranex.consumer.bean.SaleManBean;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.http.HttpApiManager;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BaseResponse;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.List;

public class EditOrderInfoModel extends BaseModel {

    /**
     * Takes no filters. The data is parsed as a SaleManBean list, so an empty JSON array reaches
     * onResponse as an empty list.
     */
    public void getSaleMansList(final PresenterCallBack<List<SaleManBean>, String> callBack){
        addDisposable2List(HttpApiManager.getInstance().getSaleMansList(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String json) {
                LogUtils.eTag("getSaleMansList", "jsonData = " + json);
                Type type = new TypeToken<BaseResponse<List<SaleManBean>>>(){}.getType();
                handleResponse(json, type, callBack);
            }
        }));

    }

    /**
     * Same shape as getSaleMansList, with the data parsed as a list of FluidListBean.
     */
    public void getFluidList(final PresenterCallBack<List<FluidListBean>, String> callBack){
        addDisposable2List(HttpApiManager.getInstance().getFluidList(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String json) {
                LogUtils.eTag("getFluidList", "jsonData = " + json);
                Type type = new TypeToken<BaseResponse<List<FluidListBean>>>(){}.getType();
                handleResponse(json, type, callBack);
            }
        }));
    }

    /**
     * Same request as CompanyModel.getStationList: page, pageSize and needAll go unchanged to
     * HttpApiManager, and the data becomes a StationBean list.
     */
    public void getStationList(int page, int pageSize, String needAll, final PresenterCallBack<List<StationBean>, String> callBack){
        addDisposable2List(HttpApiManager.getInstance().getStationLsit(page, pageSize, needAll, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String json) {
                LogUtils.eTag("getStationLsit", "jsonData = " + json);
                Type type = new TypeToken<BaseResponse<List<StationBean>>>(){}.getType();
                handleResponse(json, type, callBack);
            }
        }));
    }

    /**
     * Creates an order, sending every field unchanged as a string, including both saleMan and
     * saleManName and both requireFluid and requireFluidName. On success the presenter gets the
     * reply's msg text, not a created object.
     */
    public void addNewOrder(String saleMan, String saleManName, String truckCount, String planQuantity,
                            String requireFluid, String requireFluidName, String planArriveTime, String station,
                            String mark, final PresenterCallBack<String, String> callBack){
        addDisposable2List(HttpApiManager.getInstance()
                .addNewOrder(saleMan, saleManName, truckCount, planQuantity, requireFluid, requireFluidName, planArriveTime, station,
                        mark, new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                                handleError(e, callBack);
                            }

                            @Override
                            public void onSuccess(String json) {
                                LogUtils.eTag("addNewOrder", "jsonData = " + json);
                                // onResponse gets msg only when the BaseResponse reports success;
                                // otherwise msg goes to onServerError, and a parse failure gives
                                // the conversion message.
                                handelMsgWithResponse(json, callBack);
                            }
                        }
                ));
    }

    /**
     * Reads one order by orderId. The data becomes an OrderDetailInfoBean, and a null parse result
     * is reported through onServerError.
     */
    public void getOrderDetailInfo(String orderId, final PresenterCallBack<OrderDetailInfoBean, String> callBack){
        addDisposable2List(HttpApiManager.getInstance().getOrderDetailInfo(orderId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String json) {
                LogUtils.eTag("getOrderDetailInfo", "jsonData = " + json);
                Type type = new TypeToken<BaseResponse<OrderDetailInfoBean>>(){}.getType();
                handleResponse(json, type, callBack);
            }
        }));
    }

    /**
     * Deletes by orderId. Like addNewOrder, it gives the presenter the server's msg string on
     * success.
     */
    public void deleteOrder(String orderId, final PresenterCallBack<String, String> callBack){
        addDisposable2List(HttpApiManager.getInstance().deleteOrder(orderId, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                handleError(e, callBack);
            }

            @Override
            public void onSuccess(String json) {
                LogUtils.eTag("deleteOrder", "jsonData = " + json);
                handelMsgWithResponse(json, callBack);
            }
        }));
    }

    /**
     * Unlike addNewOrder, it passes no saleMan, saleManName, truckCount or planQuantity. It sends
     * only orderId plus the fluid, arrival time, station and mark.
     */
    public void changeOrder(String orderId, String requireFluid, String requireFluidName, String planArriveTime,
                            String station, String mark, final PresenterCallBack<String, String> callBack){
        addDisposable2List(HttpApiManager.getInstance()
                .changeOrder(orderId, requireFluid, requireFluidName, planArriveTime, station, mark,
                        new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                                handleError(e, callBack);
                            }

                            @Override
                            public void onSuccess(String json) {
                                LogUtils.eTag("changeOrder", "jsonData = " + json);
                                // The reply is treated as message-only, so any data the server
                                // returns with it is not delivered.
                                handelMsgWithResponse(json, callBack);
                            }
                        }
                ));
    }

}
