/*
 * Loads company details and the company's station list for CompanyView through CompanyModel. Each
 * method can skip the progress dialog. Every overridden callback path ends in a result call, with
 * null on server error, token expiry and request failure. The view therefore gets one answer per
 * request along any of these paths.
 */
package com.telranex.consumer.mvp.presenter;

import com.telranex.consumer.bean.CompanyBean;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.mvp.model.CompanyModel;
import com.telranex.consumer.mvp.view.CompanyContract;

import java.util.List;

/**
 * Presenter层重要的就是两个点，开启动线程去请求数据，给界面设置数据
 */

public class CompanyPresenterImpl implements CompanyContract.CompanyPresenter {

    private CompanyContract.CompanyView mView;
    private CompanyModel mModel;

    public CompanyPresenterImpl(CompanyContract.CompanyView mCompanyView) {
        this.mView = mCompanyView;
        mModel = new CompanyModel();
    }

    /**
     * 获取单位信息
     */
    @Override
    public void getCompanyInfo(String companyId, boolean showProgress) {
        if (showProgress)
            mView.showProgress();
        mModel.getCompanyInfo(companyId, new PresenterCallBack.SimplePresenterCallBackImpl<CompanyBean, String>
                (mView) {
            @Override
            public void onResponse(CompanyBean companyBean) {
                // Dismissal here is unconditional and does not depend on showProgress.
                mView.dismissProgress();
                mView.getCompanyInfoResult(companyBean);
            }

            @Override
            public void onFailure(Throwable t) {
                // super.onFailure runs first and then the null result, the opposite order to
                // BusinessOrderPresenterImpl.
                super.onFailure(t);
                mView.getCompanyInfoResult(null);
            }

            @Override
            public void onTokenExpired(String msg) {
                mView.dismissProgress();
                // The toast is shown before the view is told about expiry, and the null result
                // comes last.
                mView.showToast(msg);
                mView.onTokenExpired();
                mView.getCompanyInfoResult(null);
            }

            @Override
            public void onServerError(String msg) {
                mView.dismissProgress();
                mView.showToast(msg);
                mView.getCompanyInfoResult(null);
            }
        });
    }

    /**
     * 获取单位的站点列表
     */
    @Override
    public void getStationList(int page, int pageSize,String needAll,boolean showProgress) {
        // page and pageSize go to the model unchanged; no range check is made here.
        if (showProgress)
            mView.showProgress();
        mModel.getStationList(page, pageSize,needAll, new PresenterCallBack.SimplePresenterCallBackImpl<List<StationBean>, String>
                (mView) {
            @Override
            public void onResponse(List<StationBean> list) {
                mView.dismissProgress();
                // Both branches pass the list as received, so the view gets null for a null body
                // and the list otherwise, an empty one included.
                if (list != null)
                    mView.getStationListResult(list);
                else
                    mView.getStationListResult(null);
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                mView.getStationListResult(null);
            }

            @Override
            public void onTokenExpired(String msg) {
                mView.dismissProgress();
                mView.showToast(msg);
                mView.onTokenExpired();
                mView.getStationListResult(null);
            }

            @Override
            public void onServerError(String msg) {
                // Unlike the other error paths in this class, a server error here shows no toast;
                // the view only receives null.
                mView.dismissProgress();
                mView.getStationListResult(null);
            }
        });

    }


    @Override
    public void cancelAllHttpRequests() {
        // Delegates to the model instance created in the constructor.
        mModel.cancelRequests();
    }
}
