/*
 * Contract implemented by MyDataPresenterImpl: the presenter loads fluids, a page of stations and
 * statistics for a station, fluid and planned arrival window, and the view shows each result.
 */
package com.telranex.consumer.mvp.view;

import com.telranex.consumer.bean.FluidListBean;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.bean.StatisticsInfoBean;
import com.telranex.consumer.mvp.presenter.BasePresenter;

import java.util.List;

public class MyDataContract {
    public interface MyDataView extends BaseView {
        void showFluidList(List<FluidListBean> data);
        void showStationList(List<StationBean> data);
        void showStatisticsInfo(StatisticsInfoBean data);
    }

    public interface MyDataPresenter extends BasePresenter {
        void getFluidList();
        void getStationList(int page, int pageSize, String needAll);
        void getStatisticsInfo(String stationId, String requireFluid, String planArriveTimeStart, String planArriveTimeEnd);
    }
}
