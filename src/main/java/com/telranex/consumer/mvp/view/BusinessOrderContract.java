/*
 * Pairs a business order view with its presenter. The presenter fetches filtered pages of orders
 * and the company's station list, and the view receives each result as a list.
 */
package com.telranex.consumer.mvp.view;

import com.telranex.consumer.bean.BusinessOrderBean;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.mvp.presenter.BasePresenter;

import java.util.List;

public class BusinessOrderContract {

    public interface BusinessOrderView extends BaseView {
        void getBusinessOrdersResult(List<BusinessOrderBean> data);

        void getCompanyStationListResult(List<StationBean> data);
    }

    public interface BusinessOrderPresenter extends BasePresenter {
        /**
         * page and pageSize select a page. showProgress decides whether this call shows the
         * indicator.
         */
        void getBusinessOrders(String status,String planArriveTimeStart,String planArriveTimeEnd,String stationName,String truckPlate,int page, int pageSize,boolean showProgress);
        /**
         * Only the progress flag is passed; no paging or filters apply to this list.
         */
        void getCompanyStationList(boolean showProgress);
    }
}
