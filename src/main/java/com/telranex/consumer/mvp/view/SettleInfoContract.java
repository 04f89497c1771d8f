/*
 * Contract for an order's settlement: the presenter loads a SettleInfoBean and sends the
 * consumer's confirmation, and the view gets the bean or the server's reply string.
 */
package com.telranex.consumer.mvp.view;

import com.telranex.consumer.bean.SettleInfoBean;
import com.telranex.consumer.mvp.presenter.BasePresenter;

public class SettleInfoContract {

    public interface SettleInfoView extends BaseView{
        void showSettleInfo(SettleInfoBean data);

        void showConfirmSettleResult(String data);
    }

    public interface SettleInfoPresenter extends BasePresenter{
        void getSettleInfo(String orderId);

        void confirmSettleResult(String orderId,String consumerConfirm);
    }
}
