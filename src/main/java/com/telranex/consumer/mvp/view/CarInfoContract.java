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
         * Car status is looked up by car number and capacity info by driver id, so the view needs
         * both keys.
         */
        void getCarStatus(String carNo);
        void getCapacityInfo(String driverId);
    }
}
