/*
 * Contract for deleting an order from its detail screen; success is reported without data.
 */
package com.telranex.consumer.mvp.view;

import com.telranex.consumer.mvp.presenter.BasePresenter;

public class OrderDetailContract {
    public interface OrderDetailView extends BaseView {
        void showDeleteResult();
    }

    public interface OrderDetailPresenter extends BasePresenter {
        void deleteOrderById(String orderId);
    }
}
