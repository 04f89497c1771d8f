/*
 * Creates a new purchase order, or edits and deletes an existing one, depending on whether an
 * order id arrives in the intent extras. Taps on the salesman, fluid and station rows ask
 * EditOrderInfoPresenterImpl for a list. The presenter answers through the show...List methods,
 * which build an OptionsPickerView from that list and open it. Picks are stored in the mSelect and
 * id fields that comfirmOrder or saveOrder read later. In edit mode showOrderDetailInfo fills the
 * form and seeds mFluidId and mStationId. Add, change and delete results post refresh events on
 * the bus and close the screen.
 */
package com.telranex.consumer.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.blankj.utilcode.util.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.telranex.common.activity.BaseActivity;
import com.telranex.common.bean.PostEvent;
import com.telranex.common.utils.EventManager;
import com.telranex.consumer.R;
import com.telranex.consumer.bean.FluidListBean;
import com.telranex.consumer.bean.OrderDetailInfoBean;
import com.telranex.consumer.bean.SaleManBean;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.constant.Constant.EventConstant;
import com.telranex.consumer.constant.Constant.ExtrasConstant;
import com.telranex.consumer.dialog.SimpleDialogFragment;
import com.telranex.consumer.dialog.listener.DialogCallBackListener;
import com.telranex.consumer.mvp.presenter.EditOrderInfoPresenterImpl;
import com.telranex.consumer.mvp.view.EditOrderInfoView;
import com.telranex.consumer.utils.PickerViewUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditOrderInfoActivity extends BaseActivity implements EditOrderInfoView.EditOderInfoView, DialogCallBackListener {
    /**
     * Passed to SimpleDialogFragment for the delete prompt; dialogCallBack matches on it to turn a
     * confirm into deleting this order.
     */
    private static final int ORDER_EDIT_DIALOG_ID = 40;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit_order_person)
    TextView mTvEditOrderPerson;
    @BindView(R.id.rl_edit_order_person)
    RelativeLayout mRlEditOrderPerson;
    @BindView(R.id.et_edit_order_car_num)
    EditText mEtEditOrderCarNum;
    @BindView(R.id.et_edit_order_tonnage)
    EditText mEtEditOrderTonnage;
    @BindView(R.id.tv_edit_order_fluid)
    TextView mTvEditOrderFluid;
    @BindView(R.id.rl_edit_order_fluid)
    RelativeLayout mRlEditOrderFluid;
    @BindView(R.id.tv_edit_order_plan_arrive_time)
    TextView mTvEditOrderPlanArriveTime;
    @BindView(R.id.rl_edit_order_plan_arrive_time)
    RelativeLayout mRlEditOrderPlanArriveTime;
    @BindView(R.id.tv_edit_order_station_name)
    TextView mTvEditOrderStationName;
    @BindView(R.id.rl_edit_order_station_name)
    RelativeLayout mRlEditOrderStationName;
    @BindView(R.id.tv_edit_order_station_address)
    TextView mTvEditOrderStationAddress;
    @BindView(R.id.rl_edit_order_station_address)
    RelativeLayout mRlEditOrderStationAddress;
    @BindView(R.id.et_edit_order_consignee)
    EditText mEtEditOrderConsignee;
    @BindView(R.id.et_edit_order_phone)
    EditText mEtEditOrderPhone;
    @BindView(R.id.et_edit_order_remark)
    EditText mEtEditOrderRemark;
    @BindView(R.id.btn_edit_order_confirm)
    Button btnEditOrderConfirm;

    /**
     * The pickers are rebuilt from each fresh presenter reply, so each one holds only the names of
     * the latest list it was given.
     */
    private OptionsPickerView mSalseManPickerView;
    private OptionsPickerView mFluidPickerView;
    private OptionsPickerView mStationPickerView;
    private EditOrderInfoPresenterImpl mPresenter;
    /**
     * Produces the plan arrive time text, which is shown in the form and sent to the presenter as
     * that same string.
     */
    private SimpleDateFormat mDateFormatShow = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Beans chosen in the pickers. comfirmOrder reads fields from all three, so checkInfo must
     * first confirm each is non-null. In edit mode they stay null unless the user picks again.
     */
    private SaleManBean mSelectMan;
    private FluidListBean mSelectFluid;
    private StationBean mSelectStation;
    private String mOrderId;
    /**
     * mSelectStationId gates the station editor link, while mFluidId and mStationId are what
     * saveOrder sends. All three are set either by a pick or from the loaded order detail.
     */
    private String mSelectStationId;
    private String mFluidId;
    private String mStationId;
    private TimePickerView mTimePickerView;
    /**
     * Set when a station request comes from the refresh event, so that showStationList updates the
     * shown station instead of opening the picker.
     */
    private boolean isShowOption = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_order_info;
    }

    @Override
    protected void initData() {
        initToolbarNav(mToolbar, mTvTitle, "新增采购订单");
        // The presenter must exist before parseDataFromIntent, because edit mode asks it for the
        // order detail right away.
        mPresenter = new EditOrderInfoPresenterImpl(this);
        parseDataFromIntent();
    }

    private void parseDataFromIntent() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The empty default makes a missing extra behave like new-order mode. With a null
            // bundle mOrderId stays null, which TextUtils.isEmpty also treats as empty.
            mOrderId = bundle.getString(ExtrasConstant.EXTRA_EDIT_ORDER_ID, "");
        }
        // Edit mode shows the delete icon, requests the detail, relabels the button, and locks
        // salesman, truck count and tonnage, none of which saveOrder sends.
        if (!TextUtils.isEmpty(mOrderId)) {//订单编辑
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(R.mipmap.station_delete);
            mPresenter.getOrderDetailInfo(mOrderId);
            btnEditOrderConfirm.setText("保存");
            mRlEditOrderPerson.setClickable(false);
            mEtEditOrderCarNum.setEnabled(false);
            mEtEditOrderTonnage.setEnabled(false);
        }
        // Consignee and phone are disabled in both modes; they are filled only from a chosen
        // station, the refreshed station or the order detail.
        mEtEditOrderConsignee.setEnabled(false);
        mEtEditOrderPhone.setEnabled(false);
    }

    /**
     * Clears the toolbar's own title so the text appears only in the separate title view set by
     * initTitleBar.
     */
    protected void initToolbarNav(Toolbar toolbar, TextView title, String desc) {
        toolbar.setTitle("");
        toolbar.setTitleTextColor(Color.WHITE);
        initTitleBar(toolbar, title, desc, true);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventManager.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent event) {
        // Only EVENT_ORDER_STATION_REFRESH is handled. The flag is set before the request, so the
        // reply goes to the redisplay branch of showStationList.
        switch (event.what) {
            case EventConstant.EVENT_ORDER_STATION_REFRESH:
                isShowOption = true;
                getStationList();
                break;
        }
    }

    private void showSalseManPickerView() {
        PickerViewUtil.showPickerView(mSalseManPickerView);
    }

    /**
     * names is built in the same order as list, so the selected index options1 addresses both. For
     * example, index 2 shows the third name and stores the third bean.
     */
    private void initSalseManPickerView(final List<SaleManBean> list) {
        final List<String> names = new ArrayList<>();
        for (SaleManBean bean : list) {
            names.add(bean.getSaleManName());
        }

        mSalseManPickerView = PickerViewUtil.createPickerView(this, "业务员", names,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View view) {
                        mTvEditOrderPerson.setText(names.get(options1));
                        mSelectMan = list.get(options1);
                    }
                }, new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {

                    }
                });
    }

    private void showFluidPickerView() {
        PickerViewUtil.showPickerView(mFluidPickerView);
    }

    private void initFluidPickerView(final List<FluidListBean> list) {
        final List<String> fluidNames = new ArrayList<>();
        for (FluidListBean bean : list) {
            fluidNames.add(bean.getRequireFluidName());
        }

        mFluidPickerView = PickerViewUtil.createPickerView(this, "液厂", fluidNames,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View view) {
                        // mFluidId is replaced as well, so an edit sends the newly picked fluid id
                        // along with the name now shown in the text view.
                        mTvEditOrderFluid.setText(list.get(options1).getRequireFluidName());
                        mSelectFluid = list.get(options1);
                        mFluidId = mSelectFluid.getRequireFluid();
                    }
                }, new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {

                    }
                });
    }

    private void showStationPickerView() {
        PickerViewUtil.showPickerView(mStationPickerView);
    }

    private void initStationPickerView(final List<StationBean> list) {
        final List<String> stationNames = new ArrayList<>();
        for (StationBean bean : list) {
            stationNames.add(bean.getStationName());
        }
        mStationPickerView = PickerViewUtil.createPickerView(this, "状态", stationNames,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View view) {
                        // A pick updates both station id fields and copies the address and the
                        // station user's nickname and mobile number into the disabled fields.
                        mTvEditOrderStationName.setText(stationNames.get(options1));
                        mSelectStation = list.get(options1);
                        mSelectStationId = mSelectStation.getId();
                        mStationId = mSelectStation.getId();
                        mTvEditOrderStationAddress.setText(mSelectStation.getStationAddress());
                        mEtEditOrderConsignee.setText(mSelectStation.getUser().getNickName());
                        mEtEditOrderPhone.setText(mSelectStation.getUser().getMobileNumber());
                    }
                }, new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {

                    }
                });
    }


    /**
     * A new time picker is built on every tap of the arrive time row. The booleans and 16 are
     * handed to PickerViewUtil as they stand.
     */
    private void initTimePickerView(final String title) {
        mTimePickerView = PickerViewUtil.
                createTimerPickerView(this, title,
                        true, true, false, 16, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // The formatted text is what checkInfo tests for emptiness and
                                // what both add and change send.
                                mTvEditOrderPlanArriveTime.setText(mDateFormatShow.format(date));
                            }
                        }, new OnDismissListener() {
                            @Override
                            public void onDismiss(Object o) {
                            }
                        });
    }

    private void showTimePickerView() {
        PickerViewUtil.showTimePickerView(mTimePickerView);
    }

    @OnClick({R.id.rl_edit_order_person, R.id.rl_edit_order_plan_arrive_time,
            R.id.rl_edit_order_fluid, R.id.rl_edit_order_station_name, R.id.rl_edit_order_station_address, R.id.btn_edit_order_confirm, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_edit_order_person:
                getSaleManList();
                break;
            case R.id.rl_edit_order_plan_arrive_time:
                initTimePickerView("日期");
                showTimePickerView();
                break;
            case R.id.rl_edit_order_fluid:
                getFluidList();
                break;
            case R.id.rl_edit_order_station_name:
                // A tap always opens the picker, even after an event 6 refresh that found no list.
                isShowOption = false;
                getStationList();
                break;
            case R.id.rl_edit_order_station_address:
                goEditStation();
                break;
            case R.id.iv_right:
                //删除当前采购订单
                showDeleteDialog();
                break;
            case R.id.btn_edit_order_confirm:
                // Whether an order id is present decides between creating a new order and saving
                // changes to the loaded one.
                if (TextUtils.isEmpty(mOrderId)) {//新建采购订单
                    comfirmOrder();
                } else {//编辑采购订单
                    saveOrder();
                }
                break;
        }
    }

    private void saveOrder() {
        // Every value comes from view text or from the ids seeded by showOrderDetailInfo or
        // changed by a later pick; the fluid name is read back from its text view.
        mPresenter.changeOrderById(mOrderId, mFluidId, mTvEditOrderFluid.getText().toString(), mTvEditOrderPlanArriveTime.getText().toString(), mStationId, mEtEditOrderRemark.getText().toString());
    }

    private void showDeleteDialog() {
        // The last two strings are the cancel and confirm labels; the answer is handled in
        // dialogCallBack under ORDER_EDIT_DIALOG_ID.
        DialogFragment simpleDialog = SimpleDialogFragment.newInstance(ORDER_EDIT_DIALOG_ID, "提示信息", "确定删除该意向单么？", "取消", "确认");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Not cancelable, so back presses and outside touches do not dismiss it; the user has to
        // choose one of the two buttons.
        simpleDialog.setCancelable(false);
        simpleDialog.show(fragmentManager, "dialog_activity_edit_order_delete");
        // When VdsAgent accepts this class and method signature, it is also passed the shown
        // dialog with the same manager and tag.
        if (VdsAgent.isRightClass("com/telranex/consumer/dialog/SimpleDialogFragment", "show",
                "(Landroid/support/v4/app/FragmentManager;Ljava/lang/String;)V",
                "android/support/v4/app/DialogFragment")) {
            VdsAgent.showDialogFragment(simpleDialog, fragmentManager, "dialog_activity_edit_order_delete");
        }
    }

    private void goEditStation() {
        // The station editor opens only once a station id is known from a pick or from the loaded
        // order; otherwise a toast asks for a station.
        if (TextUtils.isEmpty(mSelectStationId)) {
            ToastUtils.showLong("请选择站点");
            return;
        }
        Bundle bundle = new Bundle();
        // Tells the editor it was opened for a station change and which station to load.
        bundle.putString(ExtrasConstant.EXTRA_STATION_FROM, "station_change");
        bundle.putString(ExtrasConstant.EXTRA_STATION_ID, mSelectStationId);
        gotoActivityWithData(EditStationActivity.class, bundle);
    }

    private void comfirmOrder() {
        //检查信息是否输入完成
        if (!checkInfo()) {
            return;
        }
        // Every getter here dereferences mSelectMan, mSelectFluid or mSelectStation, which
        // checkInfo has just confirmed are set.
        mPresenter.addNewOrder(mSelectMan.getSaleMan(), mSelectMan.getSaleManName(), mEtEditOrderCarNum.getText().toString(), mEtEditOrderTonnage.getText().toString(), mSelectFluid.getRequireFluid(), mSelectFluid.getRequireFluidName(), mTvEditOrderPlanArriveTime.getText().toString(), mSelectStation.getId(), mEtEditOrderRemark.getText().toString());
    }

    //检查信息是否完成
    private boolean checkInfo() {
        // Checks run in form order and stop at the first gap, so at most one toast shows. For
        // example, with a salesman chosen but truck count blank, the truck-count toast appears and
        // tonnage and the later checks are skipped.
        if (mSelectMan == null) {
            ToastUtils.showLong("请选择业务员");
            return false;
        }
        if (TextUtils.isEmpty(mEtEditOrderCarNum.getText().toString())) {
            ToastUtils.showLong("请填写需求车数");
            return false;
        }
        if (TextUtils.isEmpty(mEtEditOrderTonnage.getText().toString())) {
            ToastUtils.showLong("请填写需求吨位");
            return false;
        }
        if (mSelectFluid == null) {
            ToastUtils.showLong("请选择液厂");
            return false;
        }
        if (TextUtils.isEmpty(mTvEditOrderPlanArriveTime.getText().toString())) {
            ToastUtils.showLong("请选择到站时间");
            return false;
        }
        if (mSelectStation == null) {
            ToastUtils.showLong("请选择站点");
            return false;
        }
        return true;
    }

    private void getStationList() {
        // Passes 1, 15 and "true" to the presenter as they stand. The same call serves both the
        // picker and the refresh redisplay, told apart by isShowOption.
        mPresenter.getStationList(1, 15, "true");
    }

    private void getFluidList() {
        mPresenter.getFluidList();
    }

    private void getSaleManList() {
        mPresenter.getSaleMansList();
    }

    private void deleteOrderById() {
        mPresenter.deleteOrderById(mOrderId);
    }

    @Override
    public void showSaleMansList(List<SaleManBean> list) {
        // Each reply rebuilds and opens the picker, so every tap on the row triggers a fresh
        // request.
        initSalseManPickerView(list);
        showSalseManPickerView();
    }

    @Override
    public void showFluidList(List<FluidListBean> list) {
        initFluidPickerView(list);
        showFluidPickerView();
    }

    @Override
    public void showStationList(List<StationBean> list) {
        // A null or empty list returns early and leaves isShowOption unchanged.
        if (list == null) return;
        if (list != null && list.size() == 0) {
            return;
        }
        // The redisplay branch copies the name, address and user contact of the station whose id
        // equals mStationId into the form, without touching mSelectStation. The flag is then
        // cleared so the next reply opens the picker.
        if (isShowOption) {
            for (StationBean bean : list) {
                if (mStationId.equals(bean.getId())) {
                    mTvEditOrderStationName.setText(bean.getStationName());
                    mTvEditOrderStationAddress.setText(bean.getStationAddress());
                    mEtEditOrderConsignee.setText(bean.getUser().getNickName());
                    mEtEditOrderPhone.setText(bean.getUser().getMobileNumber());
                }
            }
            isShowOption = false;
        } else {
            initStationPickerView(list);
            showStationPickerView();
        }
    }

    @Override
    public void showaddNewOrderResult() {
        ToastUtils.showLong("新增订单成功，请与相应业务员联系");
        // The order list is told to reload before this screen closes.
        EventManager.post(EventConstant.EVENT_ORDER_LIST_REFRESH);
        finish();
    }

    @Override
    public void showOrderDetailInfo(OrderDetailInfoBean bean) {
        // A null detail leaves the form as parseDataFromIntent set it up.
        if (bean == null) {
            return;
        }
        mTvEditOrderPerson.setText(bean.getSaleManName());
        mEtEditOrderCarNum.setText(bean.getTruckCount());
        mEtEditOrderTonnage.setText(bean.getPlanQuantity());
        mTvEditOrderFluid.setText(bean.getRequireFluidName());
        mTvEditOrderPlanArriveTime.setText(bean.getPlanArriveTime());
        mEtEditOrderRemark.setText(bean.getMark());
        // Station fields and both station ids are filled only when the order carries a station;
        // otherwise the ids keep their earlier values.
        if (bean.getStation() != null) {
            mTvEditOrderStationName.setText(bean.getStation().getStationName());
            mTvEditOrderStationAddress.setText(bean.getStation().getStationAddress());
            mEtEditOrderConsignee.setText(bean.getStation().getConsignee());
            mEtEditOrderPhone.setText(bean.getStation().getConsigneePhone());
            mSelectStationId = bean.getStation().getId();
        }

        // Seeding mFluidId lets saveOrder send the existing fluid when the user does not pick a
        // new one.
        mFluidId = bean.getRequireFluid();
        if (bean.getStation() != null) {
            mStationId = bean.getStation().getId();
        }
    }

    @Override
    public void showDeleteResult() {
        ToastUtils.showLong("删除成功");
        // Opens MainActivity, then posts the list refresh and finishes, instead of returning to
        // the previous screen.
        gotoActivity(MainActivity.class);
        EventManager.post(EventConstant.EVENT_ORDER_LIST_REFRESH);
        finish();

    }

    @Override
    public void showChangeResult() {
        ToastUtils.showLong("修改成功");
        // Both the detail screen and the list are told to reload before this screen closes.
        EventManager.post(EventConstant.EVENT_ORDER_DETAIL_REFRESH);
        EventManager.post(EventConstant.EVENT_ORDER_LIST_REFRESH);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The bus and HTTP requests are released only when the activity is destroyed. A screen
        // opened from here, such as the station editor, can then post event 6 to this stopped
        // activity and it will still be received.
        EventManager.unregister(this);
        mPresenter.cancelAllHttpRequests();
        super.onDestroy();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showLong(msg);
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
        // An expired token sends the user to LoginActivity through the base class's refresh path.
        gotoLoginRefreshToken(LoginActivity.class);
    }

    @Override
    public void dialogCallBack(int dialogId, int result, String msg) {
        // A cancel returns without deleting. Only any other result for ORDER_EDIT_DIALOG_ID
        // removes the order.
        if (result == DIALOG_CANCEL_FLAG) return;
        switch (dialogId) {
            case ORDER_EDIT_DIALOG_ID:
                deleteOrderById();
                break;
        }
    }

}
