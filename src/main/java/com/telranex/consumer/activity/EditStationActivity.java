/*
 * Lets the user add a station, view one read-only, or edit one, with the mode taken from an intent
 * extra. In view and edit modes the station is loaded through the presenter. View mode then locks
 * every field and hides the commit button. Edit mode locks only the contact fields and, for
 * company users, offers a delete icon that must be confirmed through a dialog. Adding a station is
 * a chain of presenter calls, each answered through a view-contract callback: resolve an address
 * id from the picked location, then a user id for the contact, then add the station. The picked
 * location arrives as a bus event from LocationActivity, and each success posts refresh events and
 * closes the screen.
 */
package com.telranex.consumer.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.telranex.consumer.bean.StationInfoBean;
import com.telranex.consumer.bean.UserBean;
import com.telranex.consumer.bean.UserIdBean;
import com.telranex.consumer.constant.Constant.EventConstant;
import com.telranex.consumer.constant.Constant.ExtrasConstant;
import com.telranex.consumer.constant.Constant.SPConstant;
import com.telranex.consumer.dialog.SimpleDialogFragment;
import com.telranex.consumer.dialog.listener.DialogCallBackListener;
import com.telranex.consumer.mvp.presenter.EditStationPresenterImpl;
import com.telranex.consumer.mvp.view.EditStationContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditStationActivity extends BaseActivity implements EditStationContract.EditStationView, DialogCallBackListener {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.et_station_name)
    EditText mEtStationName;
    @BindView(R.id.tv_station_address)
    TextView mTvStationAddress;
    @BindView(R.id.et_contact_person)
    EditText mEtContactPerson;
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_contact_person_label)
    TextView tvContactPersonLabel;
    @BindView(R.id.tv_contact_phone_label)
    TextView tvContactPhoneLabel;
    @BindView(R.id.view_phone_line)
    View viewPhoneLine;
    @BindView(R.id.et_storage_tank)
    EditText etStorageTank;
    /**
     * Mode string from the intent: "station_add", "station_look" or "station_change". When the
     * extra is absent it is empty, which leaves the fields editable but makes commit do nothing.
     */
    private String mFrom;
    /**
     * Station id from the intent. When it is empty, no station is loaded and delete is skipped.
     */
    private String mId;
    private UserBean mUserBean;
    private EditStationPresenterImpl mPresenter;
    /**
     * Set only by the location event, so a non-null value means the user picked a location on this
     * screen. It decides whether an edit needs a fresh address id.
     */
    private AddressBean mAddressBean;
    /**
     * Result of the address-id lookup. Its landmark id becomes the station's position when adding,
     * and when editing with a newly picked location.
     */
    private AddressIdBean mAddressIdBean;
    /**
     * Given to the delete dialog and checked in dialogCallBack, so that only this dialog's
     * confirmation deletes.
     */
    private static final int STATION_DIALOG_ID = 20;
    /**
     * The station as loaded by getStationInfoResult. An edit sends its id, and also its map
     * position when no new location was picked.
     */
    private StationInfoBean mStationData;

    /**
     * Pairs with onDestroy, which unregisters.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventManager.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent pe) {
        // Only the station-address event is handled; any other PostEvent on the bus is ignored
        // here. The event's object is cast to AddressBean.
        if (pe.what == EventConstant.EVENT_LOCATION_STATION_ADDRESS) {
            //保存地址
            mAddressBean = (AddressBean) pe.object;
            mTvStationAddress.setText(mAddressBean.getTvLocationAddress());
        }
    }

    @Override
    protected void onDestroy() {
        // Released only when the screen is destroyed, so the location screen opened from here can
        // still deliver its address event while this activity is stopped.
        EventManager.unregister(this);
        mPresenter.cancelAllHttpRequests();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_station;
    }

    /**
     * The presenter must exist before parseDataFromIntent runs, because the view and edit modes
     * call mPresenter.getStationInfo from there.
     */
    @Override
    protected void initData() {
        initView();
        mPresenter = new EditStationPresenterImpl(this);
        initTitleBar(mToolbar, mTvTitle, "站点信息", true);
        parseDataFromIntent();
    }

    private void initView() {
        mEtStationName.setText("");
        mTvStationAddress.setText("");
        mEtContactPerson.setText("");
        mEtContactPhone.setText("");
        etStorageTank.setText("");
    }

    private void parseDataFromIntent() {
        // The user comes from JSON in shared preferences. Its type decides whether the delete icon
        // appears and which address type is sent. Its ids are sent with add and change requests.
        mUserBean = GsonUtil.GsonToBean(SPUtils.getInstance().getString(SPConstant.SP_USER_INFO, ""), UserBean.class);
        Bundle intentExtra = getIntentExtra();
        mFrom = intentExtra.getString(ExtrasConstant.EXTRA_STATION_FROM, "");
        mId = intentExtra.getString(ExtrasConstant.EXTRA_STATION_ID, "");
        if ("station_add".equals(mFrom)) {
            // a new station starts with empty fields
        } else if ("station_look".equals(mFrom)) {
            showStationInfo();
            mTvCommit.setVisibility(View.GONE);
            mEtStationName.setEnabled(false);
            mTvStationAddress.setEnabled(false);
            mEtContactPerson.setEnabled(false);
            mEtContactPhone.setEnabled(false);
            etStorageTank.setEnabled(false);
        } else if ("station_change".equals(mFrom)) {
            showStationInfo();
            // In edit mode the contact fields, already disabled by showStationInfo, are also drawn
            // in a muted colour. Only users of type "company" get the delete icon.
            tvContactPersonLabel.setTextColor(ContextCompat.getColor(this, R.color.color_silver_sand));
            tvContactPhoneLabel.setTextColor(ContextCompat.getColor(this, R.color.color_silver_sand));
            mEtContactPerson.setTextColor(ContextCompat.getColor(this, R.color.color_silver_sand));
            mEtContactPhone.setTextColor(ContextCompat.getColor(this, R.color.color_silver_sand));
            if (mUserBean.getUserType().equals("company")) showTitleBarImageBtn(mIvRight, R.mipmap.station_delete);
        }
    }

    /**
     * Contact person and phone are locked in both view and edit modes. The load is skipped when no
     * id was passed, and the form stays empty. Otherwise the answer arrives in
     * getStationInfoResult.
     */
    private void showStationInfo() {
        mEtContactPerson.setEnabled(false);
        mEtContactPhone.setEnabled(false);
        if (!TextUtils.isEmpty(mId))
            mPresenter.getStationInfo(mId);
    }

    @OnClick({R.id.iv_right, R.id.tv_station_address, R.id.tv_commit})
    public void onViewClicked(View view) {
        // The address view opens LocationActivity with the station-address event as its
        // destination, so the picked location comes back through onMessageEvent. In view mode,
        // commit falls through both branches and does nothing.
        switch (view.getId()) {
            case R.id.iv_right:
                showDeleteDialog();
                break;
            case R.id.tv_station_address:
                Bundle bundle = new Bundle();
                bundle.putInt(ExtrasConstant.EXTRA_LOCATION_DESTINATION, EventConstant.EVENT_LOCATION_STATION_ADDRESS);
                gotoActivityWithData(LocationActivity.class, bundle);
                break;
            case R.id.tv_commit:
                // An add always goes through the address-id lookup. An edit lets changeStation
                // decide whether that lookup is needed.
                if ("station_add".equals(mFrom)) {
                    if (!checkText()) return;
                    getAddressId();
                } else if ("station_change".equals(mFrom)) {
                    if (!checkText()) return;
                    changeStation();
                }
                break;
        }
    }

    private void showDeleteDialog() {
        SimpleDialogFragment fragment = SimpleDialogFragment.newInstance(STATION_DIALOG_ID, "提示信息", "您确定要删除此站点么？", "取消", "确认");
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager(), "dialog_fragment_station_delete");
    }

    /**
     * With no newly picked location, the edit is sent at once with the stored map position and the
     * address text on screen. With one, getAddressId resolves a new landmark id, and
     * getAddressIdResult then sends the edit.
     */
    private void changeStation() {
        if (mAddressBean == null)
            mPresenter.changeStationInfo(mStationData.getId(), mUserBean.getId(), mEtStationName.getText().toString(),
                    mTvStationAddress.getText().toString(), mStationData.getMapPosition(), etStorageTank.getText().toString());
        else
            getAddressId();
    }

    private void deleteStation() {
        if (!TextUtils.isEmpty(mId)) mPresenter.deleteStation(mId);
    }

    /**
     * With no picked location, a toast asks the user to locate the station again and nothing is
     * sent. The address type is "COMPANY" for company users and "DELIVER_POSITION" for everyone
     * else.
     */
    private void getAddressId() {
        if (mAddressBean == null) {
            ToastUtils.showLong("请重新定位您站点的位置");
            return;
        }
        mPresenter.getAddressId(mEtStationName.getText().toString(), mUserBean.getUserType().equals("company") ? "COMPANY" : "DELIVER_POSITION",
                mAddressBean.getLongitude(), mAddressBean.getLatitude(), mAddressBean.getProvince(),mAddressBean.getCity(),mAddressBean.getArea(),
                mAddressBean.getTvLocationAddress(), mEtContactPerson.getText().toString(), mEtContactPhone.getText().toString());
    }

    /**
     * Last step of the add chain. It uses the company id from the stored user, the contact's user
     * id from getUserIdResult and the landmark id from getAddressIdResult, so mAddressIdBean must
     * already be set.
     */
    private void addStation(UserIdBean bean) {
        mPresenter.addStation(mUserBean.getCompanyId(), bean.getUser().getId(), mEtStationName.getText().toString(),
                mAddressBean.getTvLocationAddress(), mAddressIdBean.getLandmarkId(), etStorageTank.getText().toString());
    }

    /**
     * Checks name, address, storage tank, contact and phone in that order. The first empty field
     * shows a toast and stops the check, so each tap shows at most one message. Text made only of
     * spaces passes, because TextUtils.isEmpty tests only for zero length.
     */
    private boolean checkText() {
        if (TextUtils.isEmpty(mEtStationName.getText().toString())) {
            ToastUtils.showLong("站点名称不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mTvStationAddress.getText().toString())) {
            ToastUtils.showLong("站点地址不能为空");
            return false;
        }
        if (TextUtils.isEmpty(etStorageTank.getText().toString())) {
            ToastUtils.showLong("储罐不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mEtContactPerson.getText().toString())) {
            ToastUtils.showLong("联系人不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mEtContactPhone.getText().toString())) {
            ToastUtils.showLong("联系电话不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void addStationResult() {
        ToastUtils.showLong("添加成功");
        EventManager.post(EventConstant.EVENT_STATION_LIST_REFRESH);
        finish();
    }

    /**
     * Unlike add and delete, this also posts the order-station refresh, so screens that show an
     * order's station can update as well.
     */
    @Override
    public void changeStationResult() {
        ToastUtils.showLong("修改成功");
        EventManager.post(EventConstant.EVENT_STATION_LIST_REFRESH);
        EventManager.post(EventConstant.EVENT_ORDER_STATION_REFRESH);
        finish();
    }

    /**
     * The contact fields are filled only when the station has a user; otherwise they keep the
     * empty text set by initView.
     */
    @Override
    public void getStationInfoResult(StationInfoBean bean) {
        mStationData = bean;
        mEtStationName.setText(bean.getStationName());
        mTvStationAddress.setText(bean.getStationAddress());
        etStorageTank.setText(bean.getStorageTank());
        if (bean.getUser() != null) {
            mEtContactPerson.setText(bean.getUser().getNickName());
            mEtContactPhone.setText(bean.getUser().getMobileNumber());
        }
    }

    @Override
    public void deleteStationResult() {
        ToastUtils.showLong("删除成功");
        EventManager.post(EventConstant.EVENT_STATION_LIST_REFRESH);
        finish();
    }

    /**
     * A null result ends the chain without a message. The mode decides the next step: an add looks
     * up the contact's user id, and an edit sends the change with the new landmark id.
     */
    @Override
    public void getAddressIdResult(AddressIdBean bean) {
        if (bean == null) return;
        mAddressIdBean = bean;
        if ("station_add".equals(mFrom))
            getUserId_2();
        else if ("station_change".equals(mFrom))
            mPresenter.changeStationInfo(mStationData.getId(), mUserBean.getId(), mEtStationName.getText().toString(),
                    mTvStationAddress.getText().toString(), mAddressIdBean.getLandmarkId(), etStorageTank.getText().toString());
    }

    /**
     * Asks for the user id that matches the contact name and phone; the answer arrives in
     * getUserIdResult.
     */
    private void getUserId_2() {
        mPresenter.getUserId("judge_create", mEtContactPerson.getText().toString(), mEtContactPhone.getText().toString(), "station");
    }

    /**
     * A null result ends the add chain without a message; otherwise the station is added with this
     * user.
     */
    @Override
    public void getUserIdResult(UserIdBean bean) {
        if (bean == null) return;
        addStation(bean);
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
        gotoLoginRefreshToken(LoginActivity.class);
    }

    @Override
    public void dialogCallBack(int dialogId, int result, String msg) {
        // A cancel is ignored. Any other value proceeds.
        if (result == DIALOG_CANCEL_FLAG) return;
        // Only the delete dialog is handled; a result from any other dialog id is ignored.
        if (dialogId == STATION_DIALOG_ID) deleteStation();
    }
}
