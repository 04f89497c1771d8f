/*
 * Drives company editing for EditCompanyView through EditCompanyModel: it loads the current
 * company, resolves an address to an id, and submits changed company fields. Every method shows
 * progress unconditionally, and its callback dismisses it on success, server error and token
 * expiry. Only getCompanyInfo also overrides onFailure and sends null results on its error paths.
 * The change and address calls just toast, and on expiry they notify the view. The presenter keeps
 * no state between calls, so results pass only through the view.
 */
package com.telranex.consumer.mvp.presenter;

import com.telranex.consumer.bean.AddressIdBean;
import com.telranex.consumer.bean.CompanyBean;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.mvp.model.EditCompanyModel;
import com.telranex.consumer.mvp.view.EditCompanyContract;

/**
 * Presenter层重要的就是两个点，开启动线程去请求数据，给界面设置数据
 */

public class EditCompanyPresenterImpl implements EditCompanyContract.EditCompanyPresenter {

    private EditCompanyContract.EditCompanyView mView;
    private EditCompanyModel mModel;

    public EditCompanyPresenterImpl(EditCompanyContract.EditCompanyView mEditCompanyView) {
        this.mView = mEditCompanyView;
        mModel = new EditCompanyModel();
    }


    /**
     * 修改单位信息
     */
    @Override
    public void changeCompanyInfo(String companyId, final String user, String companyName,
                                  String companyAddress, String mapPosition, String shortfall) {
        mView.showProgress();
        // All six values reach the model in the order received; mapPosition and shortfall travel
        // as raw strings with no parsing here.
        mModel.changeCompanyInfo(companyId, user, companyName, companyAddress, mapPosition, shortfall,
                new PresenterCallBack.SimplePresenterCallBackImpl<String, String>
                        (mView) {
                    @Override
                    public void onResponse(String str) {
                        mView.dismissProgress();
                        // The response string is ignored; the view learns only that the change
                        // call succeeded.
                        mView.showChangeResult();
                    }

                    @Override
                    public void onServerError(String msg) {
                        mView.dismissProgress();
                        mView.showToast(msg);
                    }

                    @Override
                    public void onTokenExpired(String msg) {
                        mView.dismissProgress();
                        mView.showToast(msg);
                        mView.onTokenExpired();
                    }
                });

    }

    /**
     * 获取地址的Id号
     */
    @Override
    public void getAddressId( String positionName, String positionType, String longitude,
                             String latitude, String province, String city,
                             String county, String address, String contacts, String tel) {
        mView.showProgress();
        // Ten String arguments pass straight through by position, with longitude before latitude.
        // A swap still compiles.
        mModel.getAddressId(positionName,positionType,longitude,latitude,province,
                city,county,address,contacts,tel,
                new PresenterCallBack.SimplePresenterCallBackImpl<AddressIdBean, String>
                        (mView) {
                    @Override
                    public void onResponse(AddressIdBean idBean) {
                        mView.dismissProgress();
                        // The bean goes to the view as received; on server error or expiry no
                        // getAddressIdResult call is made at all.
                        mView.getAddressIdResult(idBean);
                    }

                    @Override
                    public void onServerError(String msg) {
                        mView.dismissProgress();
                        mView.showToast(msg);
                    }

                    @Override
                    public void onTokenExpired(String msg) {
                        mView.dismissProgress();
                        mView.showToast(msg);
                        mView.onTokenExpired();
                    }
                });
    }

    /**
     * 获取单位信息
     */
    @Override
    public void getCompanyInfo(String companyId) {
        mView.showProgress();
        // Same callback shape as CompanyPresenterImpl.getCompanyInfo, but progress cannot be
        // skipped here.
        mModel.getCompanyInfo(companyId, new PresenterCallBack.SimplePresenterCallBackImpl<CompanyBean, String>
                (mView) {
            @Override
            public void onResponse(CompanyBean companyBean) {
                mView.dismissProgress();
                mView.getCompanyInfoResult(companyBean);
            }

            @Override
            public void onFailure(Throwable t) {
                // super.onFailure runs before the null result, and this override does not call
                // dismissProgress itself.
                super.onFailure(t);
                mView.getCompanyInfoResult(null);
            }

            @Override
            public void onTokenExpired(String msg) {
                mView.dismissProgress();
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


    @Override
    public void cancelAllHttpRequests() {
        // Delegates to the model created in the constructor.
        mModel.cancelRequests();
    }
}
