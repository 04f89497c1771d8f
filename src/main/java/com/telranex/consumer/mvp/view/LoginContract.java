/*
 * Contract for password login: the presenter takes a username and password, and the view receives
 * the LoginData to store.
 */
package com.telranex.consumer.mvp.view;

import com.telranex.consumer.http.response.LoginData;
import com.telranex.consumer.mvp.presenter.BasePresenter;

public class LoginContract {
    public interface LoginView extends BaseView {
        void saveUserInfo(LoginData data);
    }

    public interface LoginPresenter extends BasePresenter {
        void loginWithPassword(String username, String password);
    }

}
