/*
 * Shows a paged list of business orders for one status tab, with filters, and loads each page
 * through a presenter that calls back into the view methods of this class. The filters are a
 * planned-arrival date range, a destination station (shown only to "company" users) and a plate
 * number. They live in fields that getBusinessOrder reads each time it builds a request.
 * refreshData resets paging to page 1 and sets mIsRefresh, and getBusinessOrdersResult uses that
 * flag to choose between replacing and appending the adapter data, then clears it. The host
 * activity must implement OnFragmentStationChangeListener, which caches the station list, and
 * initData must have created the adapter and presenter before any refresh runs.
 */
package com.telranex.consumer.fragment.order;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telranex.common.bean.PostEvent;
import com.telranex.common.utils.EventManager;
import com.telranex.common.utils.GsonUtil;
import com.telranex.consumer.R;
import com.telranex.consumer.activity.LoginActivity;
import com.telranex.consumer.activity.OrderDetailActivity;
import com.telranex.consumer.adapter.OrderAdapter;
import com.telranex.consumer.bean.BusinessOrderBean;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.bean.UserBean;
import com.telranex.consumer.constant.Constant.EventConstant;
import com.telranex.consumer.constant.Constant.ExtrasConstant;
import com.telranex.consumer.constant.Constant.SPConstant;
import com.telranex.consumer.fragment.BaseFragment;
import com.telranex.consumer.listener.OnFragmentStationChangeListener;
import com.telranex.consumer.mvp.presenter.BusinessOrderPresenterImpl;
import com.telranex.consumer.mvp.view.BusinessOrderContract;
import com.telranex.consumer.utils.DisplayUtil;
import com.telranex.consumer.utils.PickerViewUtil;
import com.telranex.consumer.utils.SpaceItemDecoration;
import com.telranex.consumer.widget.DoubleTimeSelectDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单Fragment
 */

public class OrderFragment extends BaseFragment  implements BusinessOrderContract.BusinessOrderView {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String TAB_INDEX = "tab_index";
    private static final String STATUS = "STATUS";

    /**
     * mTvPlanArrivedDate and mTvStationName show the chosen filter text, while the mTvSelect*
     * views are extra tap targets that open the same pickers.
     */
    private TextView mTvPlanArrivedDate, mTvCreateDate,mTvStationName;//预计到达
    private TextView mTvSelectPlanArrivedDate, mTvSelectCreateDate;
    private TextView mTvSelectStationName;
    /**
     * Clear buttons appear once a filter is set and go INVISIBLE when it is cleared.
     */
    private ImageView mIvClearPlanDate,mIvClearCreateDate,mIvClearStationName;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * True while a page-1 request is in flight. refreshData returns early while it is set, and
     * getBusinessOrdersResult and cancelAllHttpRequests set it back to false.
     */
    private boolean mIsRefresh;
    /**
     * Set after the first result or cancel. onFragmentVisibleChange refreshes on becoming visible
     * only once this is true, which leaves the first load to onFragmentFirstVisible.
     */
    private boolean mIsLoaded = false;

    private LinearLayout mEmptyView;
    private ProgressBar mPBar;
    private TextView mTvMsg;
    private EditText mEtListPlateNum;
    private ImageView mIvOrderListPlateClear;


    private static final int BUSINESS_ORDER_REQ_CODE = 1000;

    /**
     * Host activity, set in onAttach and cleared in onDetach. It is used to read and save the
     * station list shared with the host.
     */
    private OnFragmentStationChangeListener mListener;

    /**
     * Mirrors what the adapter shows: it is cleared and refilled on a refresh result and appended
     * to for later pages.
     */
    private List<BusinessOrderBean> mDatas;
    private int mTabIndex;//tab标识

    private BusinessOrderContract.BusinessOrderPresenter mBusinessOrderPresenter;

    /**
     * Order status for this tab, taken from the arguments and sent unchanged with every list
     * request.
     */
    private String mStatus;
    private DoubleTimeSelectDialog mDatePickerView;
    private OptionsPickerView mStationPickerView;


    private OrderAdapter mQuickAdapter;

    /**
     * Empty-view state passed to showEmptyView: 1 shows the no-data message, 2 shows the spinner
     * with the loading message, and 3 hides the view.
     */
    private int mEmptyStatus = 3;
    /**
     * Page sent with the next request. It is reset to 1 on refresh and incremented before each
     * load-more, so after three load-mores it is 4, and a refresh brings it back to 1.
     */
    private int mPage = 1;
    private int mPageSize = 15;
    private boolean mHasMoreData = true;

    private SimpleDateFormat mDateFormatShow = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * Chosen range as yyyy-MM-dd strings; empty or null means no date filter. The time of day is
     * added only when the request is built.
     */
    private String mPlanArrivedStartDate,mPlanArrivedEndDate;

    /**
     * Chosen destination station; null means no station filter.
     */
    private StationBean mSelectStationBean;
    private RelativeLayout mRlStation;

    private View mPlanArrivedDateLine;

    /**
     * 当创建Fragment对象中activity时实现此方法
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws on attach if the host lacks the listener, since station clicks and station
        // results call mListener without a null check.
        if (context instanceof OnFragmentStationChangeListener) {
            mListener = (OnFragmentStationChangeListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentStationChangeListener");
        }
    }

    /**
     当与 Fragment 关联的activity DetachActivity() 调用时 实现此方法
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so a detached fragment does not keep the activity.
        mListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes on every start; the matching unregister happens in onDestroyView.
        EventManager.register(this);
    }

    /**
     * 接收消息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent event) {
        // Only the order-list refresh event is handled; other events on the bus are ignored. MAIN
        // thread mode means refreshData touches views on the UI thread.
        if (event.what == EventConstant.EVENT_ORDER_LIST_REFRESH) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        // Requests are cancelled and the event subscription dropped only when the view is
        // destroyed. A plain stop keeps the subscription, so refresh events still reach this
        // fragment while it is in the background.
        EventManager.unregister(this);

        mBusinessOrderPresenter.cancelAllHttpRequests();
        super.onDestroyView();
    }

    /**
     * Tab index and status go through the arguments bundle, so they are restored when the system
     * re-creates the fragment.
     */
    public static OrderFragment newInstance(int tabIndex,String status) {
        OrderFragment instance = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_INDEX, tabIndex);
        bundle.putString(STATUS,status);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mStatus stays null and mTabIndex stays 0.
        if (getArguments() != null) {
            mTabIndex = getArguments().getInt(TAB_INDEX);
            mStatus = getArguments().getString(STATUS);
        }

        mDatas = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {
        mTvPlanArrivedDate = (TextView) view.findViewById(R.id.tv_plan_arrived_date);
        mTvSelectPlanArrivedDate = (TextView) view.findViewById(R.id.tv_select_plan_arrived_date);
        mIvClearPlanDate = (ImageView) view.findViewById(R.id.iv_clear_plan_date);
        mPlanArrivedDateLine = view.findViewById(R.id.plan_arrived_date_line);

        mTvCreateDate = (TextView) view.findViewById(R.id.tv_create_date);
        mTvSelectCreateDate = (TextView) view.findViewById(R.id.tv_select_create_date);
        mIvClearCreateDate = (ImageView) view.findViewById(R.id.iv_clear_create_date);

        mTvStationName = (TextView) view.findViewById(R.id.tv_station_name);
        mTvSelectStationName = (TextView) view.findViewById(R.id.tv_select_station_name);
        mIvClearStationName = (ImageView) view.findViewById(R.id.iv_clear_station_name);

        mRlStation = (RelativeLayout)view.findViewById(R.id.rl_station);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        mEmptyView = (LinearLayout) view.findViewById(R.id.recycler_empty_load_view);
        mPBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mTvMsg = (TextView) view.findViewById(R.id.tv_msg);
        mEtListPlateNum = (EditText) view.findViewById(R.id.tv_list_plate_num);
        mIvOrderListPlateClear = (ImageView) view.findViewById(R.id.iv_order_list_plate_clear);

        // Initial state 3 keeps the empty view hidden until a load begins.
        showEmptyView(mEmptyStatus);
    }


    @Override
    protected void initEvent() {
        mTvPlanArrivedDate.setOnClickListener(mClickListener);
        mTvSelectPlanArrivedDate.setOnClickListener(mClickListener);
        mIvClearPlanDate.setOnClickListener(mClickListener);

        mTvSelectStationName.setOnClickListener(mClickListener);
        mTvStationName.setOnClickListener(mClickListener);
        mIvClearStationName.setOnClickListener(mClickListener);

        mIvOrderListPlateClear.setOnClickListener(mClickListener);

        // Any editor action, such as the keyboard's search key, reloads from page 1 with the
        // current plate text and shows the clear button even when the text is empty. Returning
        // false lets the default action handling continue.
        mEtListPlateNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                refreshData();

                mIvOrderListPlateClear.setVisibility(View.VISIBLE);
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        // Views are configured first, then the presenter is created. Role-based visibility is
        // applied before the filter labels are restored.
        initSwipeRefreshLayout();
        initRecyclerView();
        initAdapter();

        iniDatePickerView();

        mBusinessOrderPresenter = new BusinessOrderPresenterImpl(this);

        initFilterByUserRole();

        restoreFilterCondition();
    }

    private void initFilterByUserRole() {
        // getCurrentUser returns null when no user JSON is stored, so this step requires saved
        // user info.
        String userType = getCurrentUser().getUserType();
        // Only "company" users see the station filter and the divider line under the date filter;
        // all other user types get both hidden.
        if("company".equals(userType)){
            //货主
            mPlanArrivedDateLine.setVisibility(View.VISIBLE);
            mRlStation.setVisibility(View.VISIBLE);
        }else{
            mRlStation.setVisibility(View.GONE);
            mPlanArrivedDateLine.setVisibility(View.GONE);
        }
    }

    private UserBean getCurrentUser() {
        // Reads the stored user as JSON from shared preferences. An empty value yields null
        // instead of a parsed bean.
        String userInfoJson = SPUtils.getInstance().getString(SPConstant.SP_USER_INFO,"");
        UserBean userBean = null;
        if(!TextUtils.isEmpty(userInfoJson)){
            userBean = GsonUtil.GsonToBean(userInfoJson,UserBean.class);
        }

        return userBean;

    }
    /**
     * 恢复筛选条件
     */
    private void restoreFilterCondition() {
        // The date label is restored only when both ends are set. The fields keep their values
        // when the view is rebuilt on the same fragment instance.
        if(!TextUtils.isEmpty(mPlanArrivedStartDate)&&!TextUtils.isEmpty(mPlanArrivedEndDate)){
            mTvPlanArrivedDate.setText(mPlanArrivedStartDate+"至"+mPlanArrivedEndDate);
            mIvClearPlanDate.setVisibility(View.VISIBLE);
        }

        if(mSelectStationBean!=null){
            mTvStationName.setText(mSelectStationBean.getStationName());
            mIvClearStationName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示空视图
     * @param emptyStatus
     */
    private void showEmptyView(int emptyStatus) {
        // Any status other than 1, 2 or 3 leaves the empty view as it is.
        switch (emptyStatus){
            case 1:
                mEmptyView.setVisibility(View.VISIBLE);
                mPBar.setVisibility(View.GONE);
                mTvMsg.setText("暂无数据,下拉刷新");
                break;
            case 2:
                mEmptyView.setVisibility(View.VISIBLE);
                mPBar.setVisibility(View.VISIBLE);
                mTvMsg.setText("正在加载中...");
                break;
            case 3:
                mEmptyView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initSwipeRefreshLayout() {
        // These three colours cycle in the pull-to-refresh spinner.
        mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(mCtx, R.color.color_picton_blue),
                ContextCompat.getColor(mCtx, R.color.color_turquoise),
                ContextCompat.getColor(mCtx, R.color.color_coral_pink));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    public void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);//使RecyclerView保持固定的大小（这样会提高RecyclerView的性能）
        // 15dp is converted to pixels for the current density and used as the spacing between list
        // items.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(
                DisplayUtil.dp2px(mCtx, 15.0F)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mCtx));
    }

    public void initAdapter() {
        mQuickAdapter = new OrderAdapter();
        // The page counter is advanced before the request, so the next page is fetched. Its result
        // is appended because mIsRefresh is false at that point.
        mQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage ++;

                getBusinessOrder(false);
            }
        },mRecyclerView);



        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                gotoBusinessOrderDetails(adapter, position);
            }
        });
        mRecyclerView.setAdapter(mQuickAdapter);
        // mHasMoreData starts true, so on a fresh fragment loadMoreEnd is called with true.
        if(mHasMoreData){
            mQuickAdapter.loadMoreEnd(mHasMoreData);
        }else{
            mQuickAdapter.loadMoreComplete();
        }
    }

    private void gotoBusinessOrderDetails(BaseQuickAdapter adapter, int position) {
        // Ignores a quick second tap, so the detail screen opens only once.
        if (!checkNoFastDoubleClick()) return;

        BusinessOrderBean businessOrderBean = (BusinessOrderBean) adapter.getItem(position);

        Bundle bundle = new Bundle();

        // The item's status key decides whether the detail screen treats the order as a wish-list
        // order.
        if(businessOrderBean.getStatus().getKey().equals("wish_list")){
            bundle.putBoolean(ExtrasConstant.EXTRA_ORDER_IS_WISH_ORDER, true);
        }else{
            bundle.putBoolean(ExtrasConstant.EXTRA_ORDER_IS_WISH_ORDER, false);
        }
        bundle.putString(ExtrasConstant.EXTRA_BUSINESS_ORDER_ID, businessOrderBean.getId());
        bundle.putString(ExtrasConstant.EXTRA_BPM_ORDER_ID, businessOrderBean.getBpmBusinessOrderId());
        // Tells the detail screen it was opened from the list, not from a notification.
        bundle.putBoolean(ExtrasConstant.EXTRA_BUSINESS_ORDER_CLICKED_NOTIFICATION, false);
        bundle.putString(ExtrasConstant.EXTRA_TRANSPORT_ID, businessOrderBean.getCapacity());
        gotoActivityForResultWithData(OrderDetailActivity.class, bundle, BUSINESS_ORDER_REQ_CODE);
    }


    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            // The click is reported to VdsAgent before the double-click check, so rejected quick
            // taps are reported too.
            VdsAgent.onClick(this, view);
            if(!checkNoFastDoubleClick()) return;

            switch (view.getId()){
                case R.id.tv_plan_arrived_date:
                case R.id.tv_select_plan_arrived_date:
                    showDatePicerView();
                    KeyboardUtils.hideSoftInput(view);
                    break;
                // Emptying both range fields makes getBusinessOrder send empty dates, and the list
                // reloads from page 1.
                case R.id.iv_clear_plan_date:
                    mTvPlanArrivedDate.setText("");
                    mPlanArrivedStartDate = "";
                    mPlanArrivedEndDate = "";
                    mIvClearPlanDate.setVisibility(View.INVISIBLE);

                    refreshData();
                    KeyboardUtils.hideSoftInput(view);
                    break;

                case R.id.tv_select_station_name:
                case R.id.tv_station_name:
                    // If the picker is already built, it is shown. If not and the host has a
                    // cached station list, the picker is built from that list and opened.
                    // Otherwise the presenter fetches stations, and getCompanyStationListResult
                    // builds and opens the picker.
                    if(mStationPickerView!=null){
                        showStationPickerView();
                    }else{
                        if(mStationPickerView==null&&mListener.getStationList()!=null){
                            initStationPickerView(mListener.getStationList(),true);
                        }else{
                            getCompanyStationList(true);
                        }
                    }
                    break;
                // A null selection makes requests send an empty destination name.
                case R.id.iv_clear_station_name:
                    mTvStationName.setText("");
                    mSelectStationBean = null;
                    mIvClearStationName.setVisibility(View.INVISIBLE);
                    refreshData();
                    KeyboardUtils.hideSoftInput(view);
                    break;
                // An empty field makes getBusinessOrder send an empty plate number.
                case R.id.iv_order_list_plate_clear:
                    mIvOrderListPlateClear.setVisibility(View.INVISIBLE);

                    mEtListPlateNum.setText("");
                    refreshData();
                    KeyboardUtils.hideSoftInput(view);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the two-date dialog; showDatePicerView rebuilds it only when it is null. The range is
     * computed once here, relative to the day the dialog is created.
     */
    private void iniDatePickerView() {
        //获取当前日期
        String currentDate = mDateFormatShow.format(new Date());

        //获取日期控件可选范围：两年前的今天到下一年的12月31日
        Calendar calendar = Calendar.getInstance();
        // Going back 2 years and then forward 3 lands one year ahead. If today is in year Y, the
        // range runs from the same day in Y-2 to 31 December of Y+1, with today preselected.
        calendar.add(Calendar.YEAR, -2);
        String startDate = mDateFormatShow.format(calendar.getTime());

        calendar.add(Calendar.YEAR, 3);
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        calendar.set(Calendar.DAY_OF_MONTH, 31);

        String endDate = mDateFormatShow.format(calendar.getTime());

        calendar.clear();

        // Arguments are the earliest selectable date, the preselected date and the latest
        // selectable date.
        mDatePickerView = new DoubleTimeSelectDialog(mCtx, startDate, currentDate, endDate);
        mDatePickerView.setOnDateSelectFinished(new DoubleTimeSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String startTime, String endTime) {
                // Both ends are stored exactly as the dialog returns them; getBusinessOrder adds
                // the times of day later.
                mPlanArrivedStartDate = startTime;
                mPlanArrivedEndDate = endTime;
                mTvPlanArrivedDate.setText(startTime+"至"+endTime);

                mIvClearPlanDate.setVisibility(View.VISIBLE);

                refreshData();
            }
        });
    }

    private void showDatePicerView() {
        if(mDatePickerView==null){
            iniDatePickerView();
        }

        // Resetting and showing happen only when the dialog is not already showing, so it is never
        // shown twice.
        if(!mDatePickerView.isShowing()){
            mDatePickerView.recoverButtonState();
            DoubleTimeSelectDialog dialog = mDatePickerView;
            dialog.show();
            //GrowingIO 统计弹窗显示
            boolean tracked = false;
            // The isRightClass checks run in order against different base types. The first match
            // reports the show to VdsAgent, and tracked skips the checks after it.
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

    /**
     * options1 indexes directly into selectDatas, so the picker and this list must keep the same
     * order. isAutoClick opens the picker immediately. Once built, the picker is reused, so later
     * station lists do not replace it.
     */
    private void initStationPickerView(final List<StationBean> selectDatas, boolean isAutoClick) {
        mStationPickerView = PickerViewUtil.createPickerView(mCtx, "卸货站点", selectDatas,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mSelectStationBean = selectDatas.get(options1);
                        // The label uses the picker text here, while restoreFilterCondition uses
                        // the station name.
                        mTvStationName.setText(mSelectStationBean.getPickerViewText());
                        mIvClearStationName.setVisibility(View.VISIBLE);

                        refreshData();
                    }
                }, new OnDismissListener() {
                    // Dismissing without a selection changes no filter.
                    @Override
                    public void onDismiss(Object o) {

                    }
                });

        if(isAutoClick){
            showStationPickerView();
        }
    }

    private void showStationPickerView() {
        PickerViewUtil.showPickerView(mStationPickerView);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Drops a refresh while one is running, so repeated events, pulls or filter changes during
        // a load do not stack requests.
        if(mIsRefresh) return;

        // Existing items stay visible while reloading, and an empty list shows the loading message
        // instead.
        if(mQuickAdapter!=null&&mQuickAdapter.getData().size()>0){
            mEmptyStatus = 3;
            showEmptyView(mEmptyStatus);
        }else if(mQuickAdapter!=null&&mQuickAdapter.getData().size()==0){
            mEmptyStatus = 2;
            showEmptyView(mEmptyStatus);
        }

        mHasMoreData = true;


        mIsRefresh = true;
        mPage = 1;
        mPageSize = 15;

        // Turns the spinner on only when it is not already spinning, for example when a pull has
        // already started it.
        if(!mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(mIsRefresh);
        }

        mQuickAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // A pending load-more page must not land after the reset.
        mBusinessOrderPresenter.cancelAllHttpRequests();

        // false means no blocking progress dialog; the swipe spinner and empty view show the
        // loading state.
        getBusinessOrder(false);
    }

    private void getCompanyStationList(boolean isShowLoading) {
        // The result arrives in getCompanyStationListResult.
        mBusinessOrderPresenter.getCompanyStationList(isShowLoading);

    }

    private void getBusinessOrder(boolean isShowLoading) {
        // The start date gets the start of the day and the end date the end of the day, so a range
        // whose ends are the same day D becomes "D 00:00:00" to "D 23:59:59" and covers that whole
        // day. Empty values pass through unchanged.
        String planArrivedStartDate = mPlanArrivedStartDate;
        if(!TextUtils.isEmpty(planArrivedStartDate)){
            planArrivedStartDate = planArrivedStartDate+" 00:00:00";
        }

        String planArrivedEndDate = mPlanArrivedEndDate;

        if(!TextUtils.isEmpty(planArrivedEndDate)){
            planArrivedEndDate = planArrivedEndDate+" 23:59:59";
        }

        // With no station chosen, an empty name is sent, not null.
        String destinationName = "";
        if(mSelectStationBean!=null){
            destinationName = mSelectStationBean.getStationName();
        }
        String plateNum = mEtListPlateNum.getText().toString();

        // Status, page and page size go with every request; the presenter returns the list to
        // getBusinessOrdersResult.
        mBusinessOrderPresenter.getBusinessOrders(mStatus,planArrivedStartDate,planArrivedEndDate,destinationName,plateNum,mPage,mPageSize,isShowLoading);
    }

    @Override
    public void getBusinessOrdersResult(List<BusinessOrderBean> order) {
        List<BusinessOrderBean> businessOrderBeanList = order;

        // A null result is handled as an empty page.
        if(businessOrderBeanList==null){
            businessOrderBeanList = new ArrayList<>();
        }

        int currentPageSize = businessOrderBeanList==null?0:businessOrderBeanList.size();

        LogUtils.eTag("showBusinessOrder","mIsRefresh = "+mIsRefresh);

        // A refresh result replaces the list even when it is empty, which clears the old items,
        // and re-enables the load-more that refreshData turned off. An empty later page leaves the
        // data untouched.
        if(mIsRefresh){
            mDatas.clear();
            mDatas.addAll(businessOrderBeanList);
            mQuickAdapter.setNewData(businessOrderBeanList);
            mQuickAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        }else if(!mIsRefresh&&currentPageSize>0){

            mDatas.addAll(businessOrderBeanList);
            mQuickAdapter.addData(businessOrderBeanList);
        }

        // With a page size of 15, a 9-item page ends load-more while a full 15-item page allows
        // another load. loadMoreEnd gets mIsRefresh before it is cleared below, so it receives
        // true only for a page-1 result.
        if (currentPageSize<mPageSize) {
            mQuickAdapter.loadMoreEnd(mIsRefresh);
            mHasMoreData = true;
        } else {
            mQuickAdapter.loadMoreComplete();
            mHasMoreData = false;
        }

        // Clearing the flag lets the next refreshData run and makes later results append.
        mIsRefresh = false;

        // Any result that leaves the adapter empty shows the no-data message.
        if(mQuickAdapter!=null&&mQuickAdapter.getData().size()>0){
            mEmptyStatus = 3;
            showEmptyView(mEmptyStatus);
        }else{
            mEmptyStatus = 1;
            showEmptyView(mEmptyStatus);
        }

        mIsLoaded = true;

    }

    @Override
    public void getCompanyStationListResult(List<StationBean> stationList) {
        // A non-empty list is saved to the host for other fragments and opens the picker at once.
        // An empty or null list only shows a toast and leaves the picker unbuilt.
        if(stationList!=null&&stationList.size()>0){
            mListener.onSaveStation(stationList);
            initStationPickerView(stationList,true);
        }else{
            showToast("暂无站点");
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Blocking progress requested by the presenter, used for requests made with isShowLoading
     * true.
     */
    @Override
    public void showProgress() {
        showKProgressHUD();
    }

    @Override
    public void dismissProgress() {
        dismissKProgressHUD();
    }

    /**
     * The presenter reports an expired token, and the user is sent to the login screen.
     */
    @Override
    public void onTokenExpired() {
        gotoLoginRefreshToken(LoginActivity.class);
    }

    @Override
    protected void onFragmentFirstVisible() {
        LogUtils.eTag("orderFragment","status = "+mStatus+", onFragmentFirstVisible ...");
        // The first time the tab becomes visible, the first page is loaded.
        refreshData();

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        LogUtils.eTag("orderFragment","status = "+mStatus+", isVisible = "+isVisible);
        // Becoming visible reloads only after an earlier load or cancel. Becoming hidden cancels
        // in-flight requests and resets the loading state.
        if(isVisible){
            if(mIsLoaded){
                refreshData();
            }
        }else{
            cancelAllHttpRequests();
        }
    }

    /**
     * 取消全部请求
     */
    private void cancelAllHttpRequests() {
        // Stops the spinner and shows the no-data message or hides the empty view, depending on
        // the current items. It also clears mIsRefresh so the next refreshData is not blocked.
        if(mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if(mQuickAdapter!=null&&mQuickAdapter.getData().size()>0){
            mEmptyStatus = 3;
            showEmptyView(mEmptyStatus);
        }else if(mQuickAdapter!=null&&mQuickAdapter.getData().size()==0){
            mEmptyStatus = 1;
            showEmptyView(mEmptyStatus);
        }

        if(mIsRefresh){
            mIsRefresh = false;
        }

        // Marks the list as loaded, so the next time the tab becomes visible a fresh load starts
        // even if the first one was cancelled.
        mIsLoaded = true;

        // This private method shares its name with the presenter's; this line calls the
        // presenter's version.
        mBusinessOrderPresenter.cancelAllHttpRequests();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }
}
