/*
 * Contract for the main screen: the presenter changes a user's head image and requests a token for
 * a given file suffix, and the view receives the updated UserProfile and a QiNiuBean.
 */
package com.telranex.consumer.mvp.view;

import com.telranex.consumer.bean.QiNiuBean;
import com.telranex.consumer.bean.UserProfile;
import com.telranex.consumer.mvp.presenter.BasePresenter;

public class MainContract {

    public interface MainView extends BaseView {
        void modifyUserHeadImageResult(UserProfile data);
        void getRetrieveTokenResult(QiNiuBean data);
    }

    public interface MainPresenter extends BasePresenter {
        void modifyUserHeadImage(String userProfileId,String headPortrait);
        void getRetrieveToken(String suffix);
    }
}
