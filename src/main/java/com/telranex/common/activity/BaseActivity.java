/*
 * Base screen for each activity here. onCreate sets the subclass's layout, binds its annotated
 * views, builds one loading dialog and then calls initData, and onDestroy releases the bindings.
 * Subclasses get shared helpers for the toolbar, for opening other screens with or without extras,
 * for the token-expired jump to login, and for showing and hiding the loading dialog. The dialog
 * helpers need the dialog that onCreate builds, so they must not run before initData.
 */
package com.telranex.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * desc: 基础的Activity
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    protected Context mContext;
    private Unbinder mUnbinder;
    private KProgressHUD mKProgressHUD;   //loading 加载框

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as the Context for Intents and for the loading dialog, so both are tied to this
        // activity.
        mContext = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the views it looks up exist only once the
        // layout is set.
        mUnbinder = ButterKnife.bind(this);
        // Built before initData because subclasses may show it from there; called earlier,
        // showKProgressHUD would meet a null field.
        initKProgressHUD();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * 初始化标题栏: the title goes in titleView; showBack adds a back arrow that closes the screen.
     */
    protected void initTitleBar(Toolbar toolbar, TextView titleView, String title, boolean showBack) {
        // Blanks the toolbar's own title so that only titleView shows the text.
        toolbar.setTitle("");
        titleView.setText(title);
        setSupportActionBar(toolbar);
        if (showBack) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 显示标题栏右侧的图片按钮
     */
    protected void showTitleBarImageBtn(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * The launching intent's extras, or null when it has none.
     */
    protected Bundle getIntentExtra() {
        return getIntent().getExtras();
    }

    protected void gotoActivity(Class targetActivity) {
        startActivity(new Intent(mContext, targetActivity));
    }

    protected void gotoActivityWithData(Class targetActivity, Bundle bundle) {
        Intent intent = new Intent(mContext, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /***
     * 登录失效，请重新登录
     */
    protected void gotoLoginRefreshToken(Class targetActivity) {
        Bundle bundle = new Bundle();
        // Opens targetActivity with is_token_expired set to true; the current screen is not
        // finished.
        bundle.putBoolean("is_token_expired", true);
        gotoActivityWithData(targetActivity, bundle);
    }

    protected void initKProgressHUD() {
        mKProgressHUD = KProgressHUD.create(mContext)
                .setBackgroundColor(0x66000000)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
    }

    protected void showKProgressHUD() {
        // Skips a second show while one is visible, and any show while the activity is finishing
        // and its window may be going away.
        if (!mKProgressHUD.isShowing() && !isFinishing()) {
            mKProgressHUD.show();
        }
    }

    protected void dismissKProgressHUD() {
        if (mKProgressHUD.isShowing()) {
            mKProgressHUD.dismiss();
        }
    }

    protected void printLog(String msg) {
        // Logs at error level under the tag BaseActivity for every subclass.
        LogUtils.e(TAG, msg);
    }
}
