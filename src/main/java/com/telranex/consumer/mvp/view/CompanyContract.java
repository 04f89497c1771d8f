/*
 * Contract between a company screen and its presenter: the presenter loads a page of stations and
 * a company's info, and the view receives a station list and a CompanyBean.
 */
package com.telranex.consumer.mvp.view;

import com.telranex.consumer.bean.CompanyBean;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.mvp.presenter.BasePresenter;

import java.util.List;

public class CompanyContract {

    public interface CompanyView extends BaseView {
        void getStationListResult(List<StationBean> data);
        void getCompanyInfoResult(CompanyBean data);
    }

    public interface CompanyPresenter extends BasePresenter {
        void getStationList(int page, int pageSize, String needAll,boolean showProgress);
        void getCompanyInfo(String companyId,boolean showProgress);
    }
}
