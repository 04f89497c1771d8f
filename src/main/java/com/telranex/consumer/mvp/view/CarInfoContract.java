package com.telranex.consumer.mvp.view;

import com.telranex.consumer.bean.CapacityLocationBean;
import com.telranex.consumer.bean.CarStatusBean;
import com.telranex.consumer.mvp.presenter.BasePresenter;

public class CarInfoContract {

    public interface CarInfoView extends BaseView {
        void showCarStatus(CarStatusBean data);
        void showCapacityInfoResult(CapacityLocationBean data);
    }

    public interface CarInfoPresenter extends BasePresenter {
        /**
         * Car status is looked up by order id and capacity info by the capacity that the status
         * names, so the view needs both keys.
         */
        void getCarStatus(String orderId);
        void getCapacityInfo(String capacity);
    }
}
