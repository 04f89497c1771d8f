/*
 * Declares the two sides of a paged station list: a presenter call taking page, size and flags,
 * and a view callback that receives the resulting StationBean list.
 */
package com.telranex.consumer.mvp.view;

import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.mvp.presenter.BasePresenter;

import java.util.List;

public class StationListContract {
    public interface StationListView extends BaseView {
        void getStationListResult(List<StationBean> list);
    }

    public interface StationListPresenter extends BasePresenter {
        void getStationList(int page, int pageSize, String needAll, boolean showProgress);
    }
}
