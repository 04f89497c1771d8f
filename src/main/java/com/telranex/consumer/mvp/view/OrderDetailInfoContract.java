/*
 * Contract for loading one order by id; the view receives the OrderDetailInfoBean that
 * OrderDetailInfoPresenterImpl delivers on success.
 */
package com.telranex.consumer.mvp.view;

import com.telranex.consumer.bean.OrderDetailInfoBean;
import com.telranex.consumer.mvp.presenter.BasePresenter;

public class OrderDetailInfoContract {

    public interface OrderDetailInfoView extends BaseView {
        void showOrderDetailInfo(OrderDetailInfoBean data);
    }

    public interface OrderDetailInfoPresenter extends BasePresenter {
        void getOrderDetailInfo(String orderId);
    }
}
