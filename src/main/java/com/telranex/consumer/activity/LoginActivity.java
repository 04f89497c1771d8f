/*
 * Login screen that pre-fills the phone number saved by the last successful login, checks the
 * typed phone number and password, and hands them to the login presenter. The presenter reports
 * back through the view methods below; on success saveUserInfo stores the user as JSON, the phone
 * number and the token in shared preferences, then finishes the screen. The is_token_expired
 * extra, read at start and again for any intent delivered later, decides whether the screen opens
 * MainActivity or only closes. The flag lives in a field that parseDataFromIntent writes and
 * saveUserInfo reads.
 */
package com.telranex.consumer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telranex.common.activity.BaseActivity;
import com.telranex.consumer.R;
import com.telranex.consumer.bean.UserBean;
import com.telranex.consumer.constant.Constant.SPConstant;
import com.telranex.consumer.http.response.LoginData;
import com.telranex.consumer.mvp.presenter.LoginPresenterImpl;
import com.telranex.consumer.mvp.view.LoginContract;
import com.telranex.consumer.utils.GrowingIOUtil;

/**
 * 登录Activity
 */
public class LoginActivity extends BaseActivity implements LoginContract.LoginView {
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    private LoginContract.LoginPresenter mLoginPresenter;
    private String mPhoneNum, mPassword;
    /**
     * Set only from the intent extra; when true, a successful login just finishes, leaving the
     * user on whatever screen lies beneath instead of starting MainActivity.
     */
    private boolean mIsTokenExpired = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        parseDataFromIntent();
        // The empty-string default leaves the field blank before any login has stored a number.
        String phoneNum = SPUtils.getInstance().getString(SPConstant.SP_PHONE_NUM, "");
        mEtPhoneNumber.setText(phoneNum);
        mLoginPresenter = new LoginPresenterImpl(this);
    }

    @OnClick(R.id.tv_login)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                checkMobileNumberAndPassword();
                break;
        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent, and the flag is then read again so a
        // running instance reopened after a token expiry still sees it.
        setIntent(intent);
        parseDataFromIntent();
    }

    private void parseDataFromIntent() {
        Bundle bundle = getIntentExtra();
        if (bundle != null) {
            // A missing key yields false, so a new intent without the extra clears an earlier
            // true; a null bundle leaves the previous value unchanged.
            mIsTokenExpired = bundle.getBoolean("is_token_expired", false);
            if (mIsTokenExpired) {
                GrowingIOUtil.clearGrowingIOCS();
            }
        }
    }

    /**
     * 检查手机号码和密码
     */
    private void checkMobileNumberAndPassword() {
        // Checks run in order and the first failure shows its toast and stops; nothing is trimmed.
        // For example, "1380013800" (10 characters) fails the length check, and a 6-character
        // password such as "123456" passes.
        mPhoneNum = mEtPhoneNumber.getText().toString();
        mPassword = mEtPassword.getText().toString();

        if (TextUtils.isEmpty(mPhoneNum)) {
            showToast("请输入您的手机号");
            return;
        }

        if ((mPhoneNum.length() != 11) || !TextUtils.isDigitsOnly(mPhoneNum)) {
            showToast("您输入的手机号不正确");
            return;
        }

        if (TextUtils.isEmpty(mPassword)) {
            showToast("请输入密码");
            return;
        }

        if (mPassword.length() < 6) {
            showToast("密码不能小于6位数");
            return;
        }

        mLoginPresenter.loginWithPassword(mPhoneNum, mPassword);
    }

    @Override
    public void saveUserInfo(LoginData loginData) {
        Gson gson = new Gson();
        UserBean userBean = loginData.getUser();
        String userInfo = gson.toJson(userBean);
        // The stored phone number is what initData pre-fills next time.
        SPUtils.getInstance().put(SPConstant.SP_PHONE_NUM, userBean.getMobileNumber());
        SPUtils.getInstance().put(SPConstant.SP_USER_INFO, userInfo);
        String token = loginData.getToken();
        SPUtils.getInstance().put(SPConstant.SP_TOKEN, token);
        // All preference writes happen before the screen is left, so the next screen can read the
        // token.
        if (!mIsTokenExpired) {
            gotoActivity(MainActivity.class);
        }
        finish();
    }

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showProgress() {
        showKProgressHUD();
    }

    @Override
    public void dismissProgress() {
        dismissKProgressHUD();
    }
}
