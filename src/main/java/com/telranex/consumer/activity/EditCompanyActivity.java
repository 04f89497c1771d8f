/*
 * Lets the user edit a company's name, address and shortfall standard. The contact person and
 * phone are shown read-only. initData clears the fields, creates the presenter and asks it for the
 * company. The presenter answers through getCompanyInfoResult, which fills the form. Tapping the
 * address opens LocationActivity, and the picked address arrives back as an EventBus PostEvent. On
 * commit the form is validated; a newly picked address is first registered for a landmark id
 * through getAddressId/getAddressIdResult before changeCompanyInfo. showChangeResult then posts a
 * refresh event and closes the screen.
 */
package com.telranex.consumer.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telranex.common.activity.BaseActivity;
import com.telranex.common.bean.PostEvent;
import com.telranex.common.utils.EventManager;
import com.telranex.common.utils.GsonUtil;
import com.telranex.consumer.R;
import com.telranex.consumer.bean.AddressBean;
import com.telranex.consumer.bean.AddressIdBean;
import com.telranex.consumer.bean.CompanyBean;
import com.telranex.consumer.bean.UserBean;
import com.telranex.consumer.constant.Constant.EventConstant;
import com.telranex.consumer.constant.Constant.ExtrasConstant;
import com.telranex.consumer.constant.Constant.SPConstant;
import com.telranex.consumer.mvp.presenter.EditCompanyPresenterImpl;
import com.telranex.consumer.mvp.view.EditCompanyContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditCompanyActivity extends BaseActivity implements EditCompanyContract.EditCompanyView {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.tv_company_address)
    TextView mTvCompanyAddress;
    @BindView(R.id.et_contact_person)
    EditText mEtContactPerson;
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone;
    @BindView(R.id.et_loss_standard)
    EditText mEtLossStandard;
    @BindView(R.id.tv_contact_person_label)
    TextView tvContactPersonLabel;
    @BindView(R.id.contact_person_line)
    View contactPersonLine;
    @BindView(R.id.tv_contact_phone_label)
    TextView tvContactPhoneLabel;
    /**
     * Logged-in user read from preferences; its id goes with every change request.
     */
    private UserBean mUserBean;
    private String mCompanyId;
    private EditCompanyPresenterImpl mPresenter;
    /**
     * Company as last loaded; its map position is reused when no new address was picked.
     */
    private CompanyBean mCompanyData;
    /**
     * Address picked in LocationActivity; null until an address event arrives, which selects the
     * two-step save path.
     */
    private AddressBean mAddressBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_company;
    }

    @Override
    protected void initData() {
        // Runs before the request so the form is blank until data arrives, and stays blank if none
        // does.
        setEmptyView();
        mPresenter = new EditCompanyPresenterImpl(this);
        initTitleBar(mToolbar,mTvTitle,"企业信息",true);
        parseDataFromIntent();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens here, but release happens only in onDestroy, so events still reach
        // this screen while it is stopped.
        EventManager.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent event) {
        // Only the company-address event is handled; any other PostEvent is ignored.
        if(event.what == EventConstant.EVENT_LOCATION_COMPANY_ADDRESS){
            mAddressBean = (AddressBean)event.object;
            mTvCompanyAddress.setText(mAddressBean.getTvLocationAddress());
        }
    }

    @Override
    protected void onDestroy() {
        // Released only when the screen is destroyed. While LocationActivity covers this screen,
        // the address event can still arrive.
        EventManager.unregister(this);
        // Cancels requests the presenter still has open as the screen goes away.
        mPresenter.cancelAllHttpRequests();
        super.onDestroy();
    }

    private void parseDataFromIntent() {
        // Contact fields are disabled and greyed out, and their divider is hidden, so only name,
        // address and standard can be edited.
        mEtContactPerson.setEnabled(false);
        mEtContactPhone.setEnabled(false);
        mEtContactPerson.setTextColor(ContextCompat.getColor(this,R.color.color_silver_sand));
        mEtContactPhone.setTextColor(ContextCompat.getColor(this,R.color.color_silver_sand));
        tvContactPersonLabel.setTextColor(ContextCompat.getColor(this,R.color.color_silver_sand));
        tvContactPhoneLabel.setTextColor(ContextCompat.getColor(this,R.color.color_silver_sand));
        contactPersonLine.setVisibility(View.GONE);
        mCompanyId = getIntentExtra().getString(ExtrasConstant.EXTRA_COMPANY_ID,"");
        // The user is stored as a JSON string under SP_USER_INFO and parsed back into a UserBean.
        mUserBean = GsonUtil.GsonToBean(SPUtils.getInstance().getString(SPConstant.SP_USER_INFO,""), UserBean.class);
        showCompanyInfo(mCompanyId);
    }

    private void showCompanyInfo(String companyId) {
        mPresenter.getCompanyInfo(companyId);
    }


    @OnClick({R.id.tv_commit, R.id.tv_company_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // checkText shows its own toast on failure, so the click just stops here.
                if(!checkText()){
                    return;
                }
                changeCompany();
                break;
            case R.id.tv_company_address:
                Bundle bundle = new Bundle();
                // Passes the same event code that onMessageEvent filters on.
                bundle.putInt(ExtrasConstant.EXTRA_LOCATION_DESTINATION,EventConstant.EVENT_LOCATION_COMPANY_ADDRESS);
                gotoActivityWithData(LocationActivity.class,bundle);
                break;
        }
    }

    private boolean checkText() {
        if(TextUtils.isEmpty(mEtCompanyName.getText().toString())){
            ToastUtils.showLong("企业名称不能为空");
            return false;
        }
        if(TextUtils.isEmpty(mTvCompanyAddress.getText().toString())){
            ToastUtils.showLong("公司地址不能为空");
            return false;
        }
        if(TextUtils.isEmpty(mEtLossStandard.getText().toString())){
            ToastUtils.showLong("亏吨标准不能为空");
            return false;
        }
        // Location passes if the loaded company already has a map position or a new address was
        // picked. For example, a company with an empty map position and no pick fails with a
        // prompt to locate again.
        if((mCompanyData == null || TextUtils.isEmpty(mCompanyData.getMapPosition())) && mAddressBean == null){
            ToastUtils.showLong("请重新定位您公司的地址");
            return false;
        }
        return true;
    }

    private void changeCompany() {
        // Reaching this branch after checkText means mCompanyData is non-null with a non-empty map
        // position, so that position is sent unchanged.
        if(mAddressBean == null){
            mPresenter.changeCompanyInfo(
                    mCompanyId,
                    mUserBean.getId(),
                    mEtCompanyName.getText().toString(),
                    mTvCompanyAddress.getText().toString(),
                    mCompanyData.getMapPosition(),
                    mEtLossStandard.getText().toString()
            );
        }else {
            // A new address is registered first, with type "DELIVER_POSITION" and the read-only
            // contact values. The actual change waits for getAddressIdResult.
            mPresenter.getAddressId(
                    mEtCompanyName.getText().toString(),
                    "DELIVER_POSITION",
                    mAddressBean.getLongitude(),
                    mAddressBean.getLatitude(),
                    mAddressBean.getProvince(),
                    mAddressBean.getCity(),
                    mAddressBean.getArea(),
                    mAddressBean.getTvLocationAddress(),
                    mEtContactPerson.getText().toString(),
                    mEtContactPhone.getText().toString()
            );
        }
    }

    @Override
    public void showChangeResult() {
        ToastUtils.showLong("修改成功");
        // Other screens listening for EVENT_COMPANY_REFRESH can reload before this one closes.
        EventManager.post(EventConstant.EVENT_COMPANY_REFRESH);
        finish();
    }

    @Override
    public void getCompanyInfoResult(CompanyBean mCompanyData) {
        // A null result leaves the form blank and mCompanyData null, so commit then requires a
        // picked address.
        if(mCompanyData == null){
            return;
        }
        this.mCompanyData = mCompanyData;
        mEtCompanyName.setText(mCompanyData.getCompanyName());
        mTvCompanyAddress.setText(mCompanyData.getCompanyAddress());
        mEtLossStandard.setText(mCompanyData.getShortfall());
        // With no user attached, the contact fields keep their empty text.
        if(mCompanyData.getUser() != null){
            mEtContactPerson.setText(mCompanyData.getUser().getNickName());
            mEtContactPhone.setText(mCompanyData.getUser().getMobileNumber());
        }
    }

    private void setEmptyView() {
        mEtCompanyName.setText("");
        mTvCompanyAddress.setText("");
        mEtContactPerson.setText("");
        mEtContactPhone.setText("");
        mEtLossStandard.setText("");
    }

    @Override
    public void getAddressIdResult(AddressIdBean bean) {
        // Without a landmark id the change is not sent, and no message is shown here.
        if(bean == null){
            return;
        }
        // Same call as the no-pick path, but with the new landmark id in place of the old map
        // position.
        mPresenter.changeCompanyInfo(
                mCompanyId,
                mUserBean.getId(),
                mEtCompanyName.getText().toString(),
                mTvCompanyAddress.getText().toString(),
                bean.getLandmarkId(),
                mEtLossStandard.getText().toString()
        );
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showLong(message);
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
        // An expired token sends the user to log in again.
        gotoLoginRefreshToken(LoginActivity.class);
    }
}
