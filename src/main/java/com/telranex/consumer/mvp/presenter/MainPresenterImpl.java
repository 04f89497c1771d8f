/*
 * Handles head-image work for the main screen: getRetrieveToken fetches a QiNiuBean for a file
 * suffix, and modifyUserHeadImage saves a new headPortrait for a user profile and returns the
 * updated UserProfile. Both show progress and call MainModel through a callback built on the view.
 * On a server error or token expiry they dismiss progress and toast, and token expiry also calls
 * onTokenExpired.
 */
package com.telranex.consumer.mvp.presenter;

import com.telranex.consumer.bean.QiNiuBean;
import com.telranex.consumer.bean.UserProfile;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.mvp.model.MainModel;
import com.telranex.consumer.mvp.view.MainContract;

public class MainPresenterImpl implements MainContract.MainPresenter{
    private MainContract.MainView mView;
    private MainModel mModel;

    public MainPresenterImpl(MainContract.MainView view) {
        this.mView = view;
        mModel = new MainModel();
    }

    @Override
    public void getRetrieveToken(String suffix) {
        mView.showProgress();
        mModel.getRetrieveToken(suffix, new PresenterCallBack.SimplePresenterCallBackImpl<QiNiuBean, String>(mView) {
            @Override
            public void onResponse(QiNiuBean data) {
                // On success progress is not dismissed here, so it stays shown after
                // getRetrieveTokenResult until something else dismisses it.
                mView.getRetrieveTokenResult(data);
            }

            @Override
            public void onServerError(String error) {
                mView.dismissProgress();
                mView.showToast(error);
            }

            @Override
            public void onTokenExpired(String error) {
                mView.dismissProgress();
                mView.showToast(error);
                mView.onTokenExpired();
            }
        });
    }

    @Override
    public void modifyUserHeadImage(String userProfileId, String headPortrait) {
        mView.showProgress();
        // userProfileId and headPortrait pass through unchanged; the view receives the UserProfile
        // the server returned.
        mModel.modifyUserHeadImage(userProfileId, headPortrait, new PresenterCallBack.SimplePresenterCallBackImpl<UserProfile, String>(mView) {
            @Override
            public void onResponse(UserProfile data) {
                mView.dismissProgress();
                mView.modifyUserHeadImageResult(data);
            }

            @Override
            public void onServerError(String error) {
                mView.dismissProgress();
                mView.showToast(error);
            }

            @Override
            public void onTokenExpired(String error) {
                mView.dismissProgress();
                mView.showToast(error);
                mView.onTokenExpired();
            }
        });
    }

    @Override
    public void cancelAllHttpRequests() {
        // Delegates to this presenter's own MainModel.
        mModel.cancelRequests();
    }

}
