/*
 * Shows a statistics screen with three order counts (arrived by plan time, not yet arrived, newly
 * added), filtered by a date range, a station and a fluid plant. On first load and on a refresh
 * event, getMyData resets the filters to today and "all", and getFluidInfo starts the presenter
 * requests. Each presenter callback builds a picker and issues the next request, ending with
 * showStatisticsInfo filling the three number views. Picker and date-dialog selections update the
 * shared filter fields and re-query the counts through refreshData. Tapping a count row opens
 * DataOrderListActivity with the current filters passed as extras.
 */
package com.telranex.consumer.fragment.mydata;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.telranex.common.bean.PostEvent;
import com.telranex.common.utils.EventManager;
import com.telranex.consumer.R;
import com.telranex.consumer.activity.DataOrderListActivity;
import com.telranex.consumer.activity.LoginActivity;
import com.telranex.consumer.bean.FluidListBean;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.bean.StatisticsInfoBean;
import com.telranex.consumer.constant.Constant.EventConstant;
import com.telranex.consumer.constant.Constant.ExtrasConstant;
import com.telranex.consumer.fragment.BaseFragment;
import com.telranex.consumer.http.response.StationListData;
import com.telranex.consumer.mvp.presenter.MyDataPresenterImpl;
import com.telranex.consumer.mvp.view.MyDataContract;
import com.telranex.consumer.utils.PickerViewUtil;
import com.telranex.consumer.widget.DoubleTimeSelectDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDataFragment extends BaseFragment implements MyDataContract.MyDataView {


    /**
     * The bound fields are filled by MyDataFragment_ViewBinding when initView binds, and nulled
     * again when onDestroyView unbinds.
     */
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_myData_date)
    TextView mTvMyDataDate;
    @BindView(R.id.tv_myData_station_name)
    TextView mTvMyDataStationName;
    @BindView(R.id.tv_myData_fluid_name)
    TextView mTvMyDataFluidName;
    @BindView(R.id.tv_myData_plan_arrived_num)
    TextView mTvMyDataPlanArrivedNum;
    @BindView(R.id.rl_myData_plan_arrived)
    RelativeLayout mRlMyDataPlanArrived;
    @BindView(R.id.tv_myData_plan_not_arrived_num)
    TextView mTvMyDataPlanNotArrivedNum;
    @BindView(R.id.rl_myData_plan_not_arrived)
    RelativeLayout mRlMyDataPlanNotArrived;
    @BindView(R.id.tv_myData_my_add)
    TextView mTvMyDataMyAdd;
    @BindView(R.id.rl_myData_new_order)
    RelativeLayout mRlMyDataNewOrder;
    /**
     * Day-precision pattern for every date string kept here; refreshData and getDataInfo append
     * the times of day, and checkDate relies on the first five characters being the year and its
     * hyphen.
     */
    private SimpleDateFormat mDateFormatShow = new SimpleDateFormat("yyyy-MM-dd");
    private StationListData mStationList;
    private List<FluidListBean> mFluidList;
    /**
     * Both range bounds hold day strings without time. getMyData sets them to today before any
     * request, and the date dialog callback replaces them.
     */
    private String mPlanArrivedStartDate;
    private String mPlanArrivedEndDate;
    /**
     * An empty string means no station filter. This value is sent as an extra to the list screen,
     * while refreshData reads mSelectStation instead.
     */
    private String mStationId="";
    private String mFluidId="";
    private MyDataPresenterImpl mPresenter;
    private OptionsPickerView mStationPickerView;
    private OptionsPickerView mFluidPickerView;
    private DoubleTimeSelectDialog mDatePickerView;
    /**
     * Null means "all". Only the picker callbacks set these to a list entry, and getMyData clears
     * them again.
     */
    private StationBean mSelectStation;
    private FluidListBean mSelectFluid;
    /**
     * Set in initView and released in onDestroyView, so it is null only before the view is bound.
     */
    Unbinder mUnbinder;

    public static MyDataFragment newInstance() {
        MyDataFragment fragment = new MyDataFragment();
        // Arguments are an empty Bundle; the fragment reads all its state from the presenter and
        // user input, not from arguments.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mydata;
    }

    @Override
    protected void initView(View view) {
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onStart() {
        super.onStart();
        EventManager.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent event) {
        // A refresh resets every filter and reruns the whole request chain, so both pickers are
        // rebuilt from fresh lists, each with a new "all" entry inserted.
        if (event.what == EventConstant.EVENT_MY_DATA_REFRESH) {
            getMyData();
            getFluidInfo();
        }
    }

    @Override
    protected void initData() {
        // The data load is a chain: fluid list, then station list, then statistics. If the fluid
        // list is null, the station picker is never built and no counts load.
        initToolbarNav(mToolbar, mTvTitle, "我的数据");
        iniDatePickerView();
        // Must exist before getFluidInfo, which starts the requests through it, and before
        // onDestroyView, which cancels them.
        mPresenter = new MyDataPresenterImpl(this);
        getMyData();
        getFluidInfo();
    }

    /**
     * Resets the range to today only and the station and fluid filters to "all".
     */
    private void getMyData() {
        mSelectStation = null;
        mSelectFluid = null;
        mStationId = "";
        mFluidId = "";
        // Both bounds become today, so the first statistics request covers 00:00:00 to 23:59:59 of
        // the current day.
        Date date = new Date(System.currentTimeMillis());
        String currentTime = mDateFormatShow.format(date);
        mPlanArrivedStartDate=currentTime;
        mPlanArrivedEndDate=currentTime;
        mTvMyDataDate.setText(currentTime + "(今天)");
        mTvMyDataStationName.setText("全部站点");
        mTvMyDataFluidName.setText("全部液厂");
    }


    @Override
    public void onResume() {
        LogUtils.eTag("ischange", "onResume()");
        super.onResume();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Visibility changes are only logged; they trigger no reload.
        if (isVisible) {
            LogUtils.eTag("ischange", "显示" + isVisible);
        } else LogUtils.eTag("ischange", "隐藏" + isVisible);
    }

    protected void initToolbarNav(Toolbar toolbar, TextView titleTv, String title) {
        // The toolbar's own title is emptied so only titleTv shows text; -1 is the ARGB int for
        // opaque white.
        toolbar.setTitle("");
        toolbar.setTitleTextColor(-1);
        titleTv.setText(title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only when the view is destroyed, so the subscription survives ordinary
        // stop/start cycles while the host stays alive.
        EventManager.unregister(this);
        // Requests are cancelled before unbind nulls the views that the show* callbacks write to.
        mPresenter.cancelAllHttpRequests();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 展示选择站点页面
     */
    private void showStationPickerView() {
        PickerViewUtil.showPickerView(mStationPickerView);
    }

    /**
     * 站点选择器初始化
     */
    private void initStationPickerView(List<StationBean> data) {
        // A first entry with an empty id stands for all stations. Inserting it at index 0 changes
        // the caller's list, and stationNames is then built in the same order, so a picker
        // position indexes both lists.
        StationBean stationBean=new StationBean();
        stationBean.setId("");
        stationBean.setStationName("全部站点");
        data.add(0,stationBean);
        List<String> stationNames = new ArrayList<>();
        for (StationBean stationBeanNames : data) {
            stationNames.add(stationBeanNames.getStationName());
        }
        mStationPickerView = PickerViewUtil.createPickerView(getActivity(), "状态",
                stationNames, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        mTvMyDataStationName.setText(stationNames.get(options1));
                        // Picking position 0 selects the synthetic entry, which sets mStationId
                        // back to empty and so removes the station filter.
                        mSelectStation = data.get(options1);
                        mStationId=mSelectStation.getId();
                        refreshData();
                    }
                }, new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {

                    }
                });
    }

    /**
     * 液厂选择器初始化
     */
    private void initFluidPickerView(List<FluidListBean> list) {
        // Same scheme as the station picker: an "all" entry with an empty id goes first in the
        // caller's list, keeping fluidNames and list aligned by position.
        FluidListBean fluidListBean=new FluidListBean();
        fluidListBean.setRequireFluid("");
        fluidListBean.setRequireFluidName("全部液厂");
        list.add(0,fluidListBean);
        List<String> fluidNames = new ArrayList<>();
        for (FluidListBean fluidListBeanNames : list) {
            fluidNames.add(fluidListBeanNames.getRequireFluidName());
        }
        mFluidPickerView = PickerViewUtil.createPickerView(getActivity(), "状态",
                fluidNames, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        mTvMyDataFluidName.setText(fluidNames.get(options1));
                        // Position 0 clears the fluid filter by restoring the empty id.
                        mSelectFluid = list.get(options1);
                        mFluidId=mSelectFluid.getRequireFluid();
                        refreshData();
                    }
                }, new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {

                    }
                });
    }

    /**
     * 展示选择液厂页面
     * **/
    private void showFluidPickerView() {
        PickerViewUtil.showPickerView(mFluidPickerView);
    }

    /**
     * 初始化日期选择器
     */
    private void iniDatePickerView() {
        // If today falls in year Y, startTime is the same day in Y-2, endTime is today, and
        // maxTime is the last day of December in Y+1.
        String endTime = mDateFormatShow.format(new Date());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -2);
        String startTime = mDateFormatShow.format(c.getTime());
        // Adding 3 to a date two years back lands on next year; month and day are then forced to
        // the end of that year.
        c.add(Calendar.YEAR, 3);
        c.set(Calendar.MONTH, Calendar.DECEMBER);//Calendar对象默认一月为0,12月为11
        c.set(Calendar.DAY_OF_MONTH, 31);
        Date maxDate = c.getTime();
        String maxTime = mDateFormatShow.format(maxDate);
        c.clear();
        mDatePickerView = new DoubleTimeSelectDialog(mCtx, startTime,endTime,maxTime);
        mDatePickerView.setOnDateSelectFinished(new DoubleTimeSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String startDate,String endDate) {
                mPlanArrivedStartDate=startDate;
                mPlanArrivedEndDate=endDate;
                // The label joins the start and the end with "至". Its end part is shortened by
                // checkDate when both dates fall in the same year.
                mTvMyDataDate.setText(startDate+"至"+checkDate(startDate,endDate));
                refreshData();
            }
        });
    }

    /**
     * Both strings must have at least five characters. For start Y-01-05 and end Y-03-10 in the
     * same year Y, the prefixes match, so "Y-" is removed and "03-10" is returned; in different
     * years the full end date is returned.
     */
    private String checkDate(String startDate, String endDate) {
        String startDatePrefix=startDate.substring(0,5);
        String endDatePrefix=endDate.substring(0,5);
        if (startDatePrefix.equals(endDatePrefix)){
            return endDate.replace(endDatePrefix,"");
        }else return endDate;
    }

    private void refreshData() {
        // Ids come from the selected beans, with null sent as an empty id. The time suffixes make
        // the range inclusive, from the start day's first second to the end day's last second.
        String dataStationId=(mSelectStation==null)?"":mSelectStation.getId();
        String dataFluidId=(mSelectFluid==null)?"":mSelectFluid.getRequireFluid();
        mPresenter.getStatisticsInfo(dataStationId, dataFluidId, mPlanArrivedStartDate + " 00:00:00", mPlanArrivedEndDate + " 23:59:59");
    }

    /*
     * 日期选择
     * */
    private void showDatePicerView() {
        // initData builds the dialog already; this check rebuilds it only if the field is still
        // null.
        if (mDatePickerView == null) {
            iniDatePickerView();
        }
        // Skipping when the dialog is already visible keeps a repeated tap from showing it twice.
        if (!mDatePickerView.isShowing()) {
            // The dialog's button state is restored before every showing.
            mDatePickerView.recoverButtonState();
            DoubleTimeSelectDialog dialog = mDatePickerView;
            dialog.show();
            // GrowingIO 统计弹窗展示
            boolean tracked = false;
            if (VdsAgent.isRightClass("com/telranex/consumer/widget/DoubleTimeSelectDialog", "show", "()V",
                    "android/app/Dialog")) {
                VdsAgent.showDialog(dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/telranex/consumer/widget/DoubleTimeSelectDialog", "show", "()V",
                    "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/telranex/consumer/widget/DoubleTimeSelectDialog", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/telranex/consumer/widget/DoubleTimeSelectDialog", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
        }
    }

    @OnClick({R.id.ll_myData_date, R.id.ll_myData_station, R.id.ll_myData_fluid, R.id.rl_myData_plan_arrived,
            R.id.rl_myData_plan_not_arrived, R.id.rl_myData_new_order})
    public void onViewClicked(View view) {
        // The bundle is built on every click, but only the three row cases use it. It carries the
        // filter ids and the day-only dates, without time suffixes.
        Bundle mBundle = new Bundle();
        mBundle.putString(ExtrasConstant.EXTRA_MYDATA_STATION_ID, mStationId);
        mBundle.putString(ExtrasConstant.EXTRA_MYDATA_FLUID_ID, mFluidId);
        mBundle.putString(ExtrasConstant.EXTRA_MYDATA_START_TIME, mPlanArrivedStartDate);
        mBundle.putString(ExtrasConstant.EXTRA_MYDATA_END_TIME, mPlanArrivedEndDate);
        switch (view.getId()) {
            case R.id.ll_myData_date:
                showDatePicerView();
                break;
            case R.id.ll_myData_station:
                showStationPickerView();
                break;
            case R.id.ll_myData_fluid:
                showFluidPickerView();
                break;
            // The three rows differ only in the list title and the order-type value passed to the
            // same activity.
            case R.id.rl_myData_plan_arrived:
                mBundle.putString(ExtrasConstant.EXTRA_DATA_LIST_TITILE, "计划时间已到站");
                mBundle.putString(ExtrasConstant.EXTRA_MYDATA_ORDER_TYPE, "arrival_order");
                gotoActivityWithData(DataOrderListActivity.class, mBundle);
                break;
            case R.id.rl_myData_plan_not_arrived:
                mBundle.putString(ExtrasConstant.EXTRA_DATA_LIST_TITILE, "计划时间未到站");
                mBundle.putString(ExtrasConstant.EXTRA_MYDATA_ORDER_TYPE, "not_arrival_order");
                gotoActivityWithData(DataOrderListActivity.class, mBundle);
                break;
            case R.id.rl_myData_new_order:
                mBundle.putString(ExtrasConstant.EXTRA_DATA_LIST_TITILE,"我新增的订单");
                mBundle.putString(ExtrasConstant.EXTRA_MYDATA_ORDER_TYPE, "new_order");
                gotoActivityWithData(DataOrderListActivity.class, mBundle);
                break;
        }
    }

    private void getFluidInfo() {
        mPresenter.getFluidList();
    }

    private void getStationInfo() {
        mPresenter.getStationList(1, 15, "true");
    }

    /**
     * Applies the same day-boundary suffixes as refreshData, but takes the ids as arguments;
     * showStationList passes empty ids, so the first load is unfiltered.
     */
    private void getDataInfo(String stationId, String fluidId, String startDate, String endDate) {
        mPresenter.getStatisticsInfo(stationId, fluidId, startDate + " 00:00:00",
                endDate + " 23:59:59");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showFluidList(List<FluidListBean> data) {
        if (data == null) {
            return;
        }
        // initFluidPickerView inserts the "all" entry into data itself, so the list received from
        // the presenter gains one element.
        initFluidPickerView(data);
        getStationInfo();
    }

    @Override
    public void showStationList(List<StationBean> data) {
        // Like the fluid list, an empty station list still builds the picker (with only "all")
        // and loads the statistics.
        if (data == null) {
            return;
        }
        initStationPickerView(data);
        // Uses the date fields set by getMyData, which run earlier in initData and in
        // onMessageEvent, so this first count request covers today.
        getDataInfo("", "", mPlanArrivedStartDate, mPlanArrivedEndDate);
    }

    @Override
    public void showStatisticsInfo(StatisticsInfoBean bean) {
        // Concatenating each count with an empty string turns it into text for setText.
        mTvMyDataPlanArrivedNum.setText(bean.getArrivalOrderCount() + "");
        mTvMyDataPlanNotArrivedNum.setText(bean.getNotArrivalOrderCount() + "");
        mTvMyDataMyAdd.setText(bean.getNewOrderCount() + "");
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void onTokenExpired() {
        // Leaves this screen for the login activity through the base-class helper when the
        // presenter reports an expired token.
        gotoLoginRefreshToken(LoginActivity.class);
    }
}
