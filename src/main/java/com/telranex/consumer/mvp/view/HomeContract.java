/*
 * Contract for the home screen: the presenter loads the user profile, business order counts, the
 * latest orders and the unread message count, and each call takes a flag for whether to show
 * progress.
 */
package com.telranex.consumer.mvp.view;

import com.telranex.consumer.bean.BusinessOrderBean;
import com.telranex.consumer.bean.OrderCountBean;
import com.telranex.consumer.bean.UserProfile;
import com.telranex.consumer.mvp.presenter.BasePresenter;

import java.util.List;

public class HomeContract {

    public interface HomeView extends BaseView {
        void getUserProfileResult(UserProfile data);
        void getBusinessOrderCountResult(OrderCountBean data);
        void getLaestOrderResult(List<BusinessOrderBean> data);
        /**
         * The unread count arrives as a plain int rather than a bean.
         */
        void getMessageUnReadResult(int data);
    }

    public interface HomePresenter extends BasePresenter {
        void getUserProfile(boolean showProgress);
        void getBusinessOrderCount(boolean showProgress);
        void getLaestOrder(String status,String truckPlate,int page, int pageSize,boolean showProgress);
        void getMessageUnRead(boolean showProgress);
    }
}
