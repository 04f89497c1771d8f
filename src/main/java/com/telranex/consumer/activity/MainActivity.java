/*
 * Builds five tab fragments in initData, adds them all to one container and then keeps one shown
 * at a time through showTab. Clicks on the tab bar, the drawer and the add button are routed by
 * view id in onViewClicked. Changing the head image runs as a chain. The photo picker result is
 * compressed, the presenter fetches an upload token into getRetrieveTokenResult, and the file is
 * uploaded with Qiniu. The presenter then saves the new address, which returns through
 * modifyUserHeadImageResult into the drawer. Fragments share data with this screen through
 * onSaveStation, getStationList and onUserProfileRefresh.
 */
package com.telranex.consumer.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.telranex.common.activity.BaseActivity;
import com.telranex.common.utils.EventManager;
import com.telranex.common.utils.GlideUtil;
import com.telranex.consumer.R;
import com.telranex.consumer.bean.QiNiuBean;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.bean.UserProfile;
import com.telranex.consumer.constant.Constant.EventConstant;
import com.telranex.consumer.constant.Constant.SPConstant;
import com.telranex.consumer.dialog.SimpleDialogFragment;
import com.telranex.consumer.dialog.listener.DialogCallBackListener;
import com.telranex.consumer.fragment.company.CompanyFragment;
import com.telranex.consumer.fragment.home.HomeFragment;
import com.telranex.consumer.fragment.mydata.MyDataFragment;
import com.telranex.consumer.fragment.order.OrderFragment;
import com.telranex.consumer.fragment.station.StationFragment;
import com.telranex.consumer.http.Api;
import com.telranex.consumer.listener.OnFragmentStationChangeListener;
import com.telranex.consumer.listener.OnFragmentUserProfileListener;
import com.telranex.consumer.mvp.presenter.MainPresenterImpl;
import com.telranex.consumer.mvp.view.MainContract;
import com.telranex.consumer.update.AppUpdateCallback;
import com.telranex.consumer.update.AppUpdateUtil;
import com.telranex.consumer.utils.GrowingIOUtil;
import com.telranex.consumer.utils.PhotoPickerUtils;
import com.telranex.consumer.utils.QiuNiuUtil;
import com.vector.update_app.UpdateAppBean;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen. It holds the home, order, company and station tabs and my data, and its drawer
 * shows the user's profile, head image, version check, about and logout.
 */
public class MainActivity extends BaseActivity implements MainContract.MainView,
        OnFragmentStationChangeListener, OnFragmentUserProfileListener, DialogCallBackListener {
    /**
     * Matched in onActivityResult so that only the photo picker's answer starts an upload.
     */
    private static final int PHOTO_PICKER_REQ_CODE = 1001;
    /**
     * Given to the logout dialog and checked in dialogCallBack.
     */
    private static final int LOGOUT_DIALOG_ID = 0x20;
    /**
     * Indexes into mFragments; only the first four have a tab TextView, since my data is opened
     * from the drawer.
     */
    private static final int TAB_HOME = 0, TAB_ORDER = 1, TAB_COMPANY = 2, TAB_STATION = 3, TAB_MY_DATA = 4;

    @BindView(R.id.main_content)
    RelativeLayout mMainContent;
    @BindView(R.id.tab_home)
    TextView mTabHome;
    @BindView(R.id.tab_order)
    TextView mTabOrder;
    @BindView(R.id.tab_company)
    TextView mTabCompany;
    @BindView(R.id.tab_station)
    TextView mTabStation;
    @BindView(R.id.rl_menu)
    RelativeLayout mRlMenu;
    @BindView(R.id.civ_head)
    CircleImageView mCivHead;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.drawer)
    DrawerLayout mDrawer;
    @BindView(R.id.iv_main_order_add)
    ImageView mIvMainOrderAdd;
    @BindView(R.id.tv_main_my_data)
    TextView tvMainMyData;

    private MainContract.MainPresenter mPresenter;
    private final Fragment[] mFragments = new Fragment[5];
    /**
     * Set through onSaveStation and read back through getStationList; null until the first save.
     */
    private List<StationBean> mStationList;
    /**
     * The last profile shown; the upload callback needs its id, so a head upload fails while this
     * is null.
     */
    private UserProfile mUserProfile;
    /**
     * The compressed photo, kept between the token request and the upload that needs it.
     */
    private File mHeadFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        mPresenter = new MainPresenterImpl(this);
        mFragments[TAB_HOME] = new HomeFragment();
        mFragments[TAB_ORDER] = OrderFragment.newInstance(TAB_ORDER, "");
        mFragments[TAB_COMPANY] = CompanyFragment.newInstance();
        mFragments[TAB_STATION] = StationFragment.newInstance();
        mFragments[TAB_MY_DATA] = MyDataFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All five go into the same container in one transaction; only home gets a visible hint of
        // true.
        for (Fragment fragment : mFragments) {
            fragment.setUserVisibleHint(fragment == mFragments[TAB_HOME]);
            transaction.add(R.id.main_content, fragment);
        }
        // commitNow attaches the fragments before initData returns, so showTab in onPostCreate
        // finds them added.
        transaction.commitNow();
    }

    /**
     * The tabs' views exist from onStart on, so only now are all but home hidden. My data loads
     * with its view, the order tab when it is first shown, and the company and station tabs when
     * they are next shown (onHiddenChanged).
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showTab(TAB_HOME);
    }
    /**
     * Hides every fragment, then shows the one at index and commits at once; the visible hint
     * follows, so only that fragment sees itself as visible.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            transaction.hide(fragment);
            fragment.setUserVisibleHint(fragment == mFragments[index]);
        }
        transaction.show(mFragments[index]).commitNow();
        // There are only four tab texts: for TAB_MY_DATA (index 4) no i matches, so all four turn
        // to the plain colour.
        TextView[] tabs = {mTabHome, mTabOrder, mTabCompany, mTabStation};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.color_picton_blue : R.color.color_text));
        }
    }

    @OnClick({R.id.tab_home, R.id.tab_order, R.id.tab_company, R.id.tab_station, R.id.civ_head, R.id.tv_version,
            R.id.tv_logout, R.id.iv_main_order_add, R.id.tv_main_my_data, R.id.tv_about_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                showTab(TAB_HOME);
                break;
            case R.id.tab_order:
                showTab(TAB_ORDER);
                break;
            case R.id.tab_company:
                showTab(TAB_COMPANY);
                break;
            case R.id.tab_station:
                showTab(TAB_STATION);
                break;
            case R.id.iv_main_order_add:
                gotoActivity(EditOrderInfoActivity.class);
                break;
            case R.id.tv_main_my_data:
                // The drawer closes first, then the my data tab shows and EVENT_MY_DATA_REFRESH is
                // posted for subscribers to reload.
                mDrawer.closeDrawer(Gravity.START);
                showTab(TAB_MY_DATA);
                EventManager.post(EventConstant.EVENT_MY_DATA_REFRESH);
                break;
            case R.id.civ_head:
                // The chosen photo comes back in onActivityResult under PHOTO_PICKER_REQ_CODE.
                PhotoPickerUtils.openPhotoPicker(this, false, 1, null, PHOTO_PICKER_REQ_CODE);
                break;
            case R.id.tv_version:
                checkNewVersion();
                break;
            case R.id.tv_about_us:
                new AlertDialog.Builder(this).setTitle("关于我们")
                        .setMessage(getString(R.string.app_name) + " v" + AppUtils.getAppVersionName())
                        .setPositiveButton("确定", null).show();
                break;
            case R.id.tv_logout:
                DialogFragment dialog = SimpleDialogFragment.newInstance(LOGOUT_DIALOG_ID, "退出登录", "确定要退出登录么？", "取消", "确定");
                // The user's choice returns through dialogCallBack with LOGOUT_DIALOG_ID.
                dialog.show(getSupportFragmentManager(), "dialog_activity_main_logout");
                break;
        }
    }

    /**
     * Sends the installed version name as buildVersion; the loading dialog spans the check, and
     * parseJson turns the answer into the update bean.
     */
    private void checkNewVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("buildVersion", AppUtils.getAppVersionName());
        AppUpdateUtil.getAppNewVersion(this, Api.URL_PGY_APP_UPDATE, params, 0, new AppUpdateCallback<UpdateAppBean>() {
            @Override
            public void onStartCheckNewVersion() {
                showKProgressHUD();
            }

            @Override
            public void onEndCheckNewVersion() {
                dismissKProgressHUD();
            }

            @Override
            public void noNewApp() {
                showToast("已是最新版本");
            }

            /**
             * The answer's data tells whether a newer build exists, its version, address and notes.
             */
            @Override
            public UpdateAppBean parseJson(String json) {
                // Starts empty so that a parse failure still yields a bean: optBoolean then gives
                // false and optString an empty string, so the bean says no update.
                JSONObject data = new JSONObject();
                try {
                    data = new JSONObject(json).getJSONObject("data");
                } catch (Exception e) {
                    // The error is only logged; the empty data object carries on below.
                    printLog("版本信息解析错误: " + e.getMessage());
                }
                return new UpdateAppBean()
                        .setUpdate(data.optBoolean("buildHaveNewVersion"))
                        .setNewVersion(data.optString("buildVersion"))
                        .setApkFileUrl(data.optString("downloadURL"))
                        .setUpdateLog(data.optString("buildUpdateDescription"));
            }
        });
    }

    /**
     * The picked photo is compressed, then uploaded with a token from the server, then saved as
     * the head image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests and cancelled picks are left alone.
        if (requestCode != PHOTO_PICKER_REQ_CODE || resultCode != RESULT_OK) {
            return;
        }
        List<String> photos = PhotoPickerUtils.onActivityResult(data);
        if (photos == null || photos.isEmpty()) {
            return;
        }
        // Only the first photo is used; the loading dialog shown in onStart stays up through
        // compression, the token request and the upload.
        PhotoPickerUtils.luBanCompress(this, photos.get(0), new PhotoPickerUtils.OnCompressListener() {
            @Override
            public void onStart() {
                showKProgressHUD();
            }

            @Override
            public void onSuccess(File file) {
                // Kept for getRetrieveTokenResult; the token is asked for with the file's
                // extension.
                mHeadFile = file;
                mPresenter.getRetrieveToken(FileUtils.getFileExtension(file));
            }

            @Override
            public void onError(Throwable e) {
                // The chain ends here, so the dialog has to go.
                dismissKProgressHUD();
                showToast("图片压缩失败");
            }
        });
    }

    @Override
    public void getRetrieveTokenResult(final QiNiuBean data) {
        // Uploads under the key and token from the server.
        QiuNiuUtil.upload(mHeadFile, data.getKey(), data.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // A failed upload, or no profile yet to take the id from, ends with a toast and
                // the dialog dismissed.
                if (info.isOK() && mUserProfile != null) {
                    // The saved address is the domain followed by the key, e.g. domain "d/" and
                    // key "k" give "d/k".
                    mPresenter.modifyUserHeadImage(mUserProfile.getId(), data.getDomain() + key);
                } else {
                    dismissKProgressHUD();
                    showToast("头像上传失败");
                }
            }
        });
    }

    @Override
    public void modifyUserHeadImageResult(UserProfile data) {
        // Reuses onUserProfileRefresh so that the drawer and mUserProfile both take the changed
        // profile.
        onUserProfileRefresh(data);
    }

    /**
     * The drawer shows the profile the home tab loaded, or the changed one.
     */
    @Override
    public void onUserProfileRefresh(UserProfile profile) {
        // A null profile leaves the drawer and mUserProfile as they were.
        if (profile == null) {
            return;
        }
        mUserProfile = profile;
        mTvUserName.setText(profile.getNickName());
        mTvCompanyName.setText(profile.getCompanyName());
        mTvPhone.setText(profile.getMobileNumber());
        mTvAddress.setText(profile.getCompanyAddress());
        // With no head image address, the current picture stays.
        if (!TextUtils.isEmpty(profile.getHeadPortrait())) {
            GlideUtil.load(this, profile.getHeadPortrait(), mCivHead);
        }
    }

    @Override
    public void onSaveStation(List<StationBean> stations) {
        // Stored as given, for getStationList.
        mStationList = stations;
    }

    @Override
    public List<StationBean> getStationList() {
        return mStationList;
    }

    /**
     * Confirming the logout dialog clears the stored login, keeping the phone number for the next
     * login.
     */
    @Override
    public void dialogCallBack(int dialogId, int result, String msg) {
        // Any other dialog or answer is ignored.
        if (dialogId == LOGOUT_DIALOG_ID && result == DIALOG_CONFIRM_FLAG) {
            SPUtils.getInstance().remove(SPConstant.SP_TOKEN);
            SPUtils.getInstance().remove(SPConstant.SP_USER_INFO);
            GrowingIOUtil.clearGrowingIOCS();
            // Login opens before this screen finishes, so back does not return to a logged-out
            // main screen.
            gotoActivity(LoginActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before super.onDestroy so that no callback touches the
        // destroyed views.
        mPresenter.cancelAllHttpRequests();
        super.onDestroy();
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

    @Override
    public void onTokenExpired() {
        // Opens login flagged as token expired; the main screen is not finished.
        gotoLoginRefreshToken(LoginActivity.class);
    }
}
