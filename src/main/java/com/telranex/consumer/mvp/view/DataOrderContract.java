/*
 * Contract for an order data screen: the presenter requests orders filtered by station, fluid,
 * planned arrival window and order type, and the view gets one BusinessOrderData result.
 */
package com.telranex.consumer.mvp.view;

import com.telranex.consumer.http.response.BusinessOrderData;
import com.telranex.consumer.mvp.presenter.BasePresenter;

public class DataOrderContract {

    public interface DataOrderView extends BaseView {
        void showDataOrderList(BusinessOrderData data);
    }

    public interface DataOrderPresenter extends BasePresenter {
        void getDataOrderList(String stationId,String requireFluid,String planArriveTimeStart,String planArriveTimeEnd,String orderType);
}}
