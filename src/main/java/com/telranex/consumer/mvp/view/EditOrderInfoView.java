/*
 * Contract for an order edit screen, pairing EditOderInfoView with EditOderInfoPresenter inside
 * the outer class EditOrderInfoView. The presenter loads the fluid, station and salesman lists
 * that fill the form, loads an existing order, and adds, changes or deletes orders. The view
 * receives the lists and the order detail as data, while add, change and delete report completion
 * only, with no payload.
 */
package com.telranex.consumer.mvp.view;

import com.telranex.consumer.bean.FluidListBean;
import com.telranex.consumer.bean.OrderDetailInfoBean;
import com.telranex.consumer.bean.SaleManBean;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.mvp.presenter.BasePresenter;

import java.util.List;

public class EditOrderInfoView {
    public interface EditOderInfoView extends BaseView {
        void showFluidList(List<FluidListBean> data);
        void showStationList(List<StationBean> data);
        void showSaleMansList(List<SaleManBean> data);
        void showaddNewOrderResult();
        void showOrderDetailInfo(OrderDetailInfoBean data);
        void showChangeResult();
        void showDeleteResult();
    }

    public interface EditOderInfoPresenter extends BasePresenter {
        void getFluidList();
        void getStationList(int page, int pageSize, String needAll);
        void getSaleMansList();
        void addNewOrder(String saleMan, String saleManName, String truckCount, String planQuantity, String requireFluid, String requireFluidName, String planArriveTime, String station, String mark);
        void getOrderDetailInfo(String orderId);
        void changeOrderById(String orderId, String requireFluid, String requireFluidName, String planArriveTime, String station, String mark);
        void deleteOrderById(String orderId);
    }
}
