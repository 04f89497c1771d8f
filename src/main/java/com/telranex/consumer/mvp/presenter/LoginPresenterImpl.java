/*
 * Signs the user in with a username and password: progress is shown, LoginModel makes the request,
 * and on success the returned LoginData goes to the view's saveUserInfo. A server error dismisses
 * progress and toasts the message. Token-expiry and failure handling are left to the base callback
 * class.
 */
package com.telranex.consumer.mvp.presenter;

import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.LoginData;
import com.telranex.consumer.mvp.model.LoginModel;
import com.telranex.consumer.mvp.view.LoginContract;

public class LoginPresenterImpl implements LoginContract.LoginPresenter {

    private LoginContract.LoginView mView;
    private LoginModel mModel;

    public LoginPresenterImpl(LoginContract.LoginView view) {
        this.mView = view;
        mModel = new LoginModel();
    }

    @Override
    public void loginWithPassword(String username, String password) {
        mView.showProgress();
        mModel.loginWithPassword(username, password, new PresenterCallBack.SimplePresenterCallBackImpl<LoginData, String>(mView) {
            @Override
            public void onResponse(LoginData data) {
                mView.dismissProgress();
                // saveUserInfo receives the LoginData as returned, with no null check here.
                mView.saveUserInfo(data);
            }

            @Override
            public void onServerError(String error) {
                mView.dismissProgress();
                mView.showToast(error);
            }
        });
    }

    @Override
    public void cancelAllHttpRequests() {
        // The login model's cancel method is cancelAllHttpRequests, not cancelRequests as in the
        // other models.
        mModel.cancelAllHttpRequests();
    }

}
