/*
 * Shows the details of the company named in the stored user info, plus that company's stations,
 * loaded through a presenter in two chained steps. refreshData requests the company info; it is
 * triggered by a swipe, by an EVENT_COMPANY_REFRESH event, or by a show through onHiddenChanged
 * while nothing has loaded yet. getCompanyInfoResult fills the header, marks the data as loaded
 * and then requests the first page of stations. getStationListResult replaces the list after such
 * a refresh and appends to it otherwise, with mIsRefresh as the shared switch between the two
 * cases. Views are bound in initView, the presenter and company id are set in initData, and both
 * are released in onDestroyView.
 */
package com.telranex.consumer.fragment.company;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telranex.common.bean.PostEvent;
import com.telranex.common.utils.EventManager;
import com.telranex.common.utils.FastDoubleClickUtil;
import com.telranex.common.utils.GsonUtil;
import com.telranex.consumer.R;
import com.telranex.consumer.activity.EditCompanyActivity;
import com.telranex.consumer.activity.EditStationActivity;
import com.telranex.consumer.activity.LoginActivity;
import com.telranex.consumer.activity.StationActivity;
import com.telranex.consumer.adapter.CompanyStationAdapter;
import com.telranex.consumer.bean.CompanyBean;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.bean.UserBean;
import com.telranex.consumer.constant.Constant.EventConstant;
import com.telranex.consumer.constant.Constant.ExtrasConstant;
import com.telranex.consumer.constant.Constant.SPConstant;
import com.telranex.consumer.fragment.BaseFragment;
import com.telranex.consumer.mvp.presenter.CompanyPresenterImpl;
import com.telranex.consumer.mvp.view.CompanyContract;
import com.telranex.consumer.utils.DisplayUtil;
import com.telranex.consumer.utils.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyFragment extends BaseFragment implements CompanyContract.CompanyView {

  @BindView(R.id.iv_right)
  ImageView mIvRight;
  private Unbinder mUnbinder;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.rv_company_station_list)
  RecyclerView mRvCompanyStationList;

  private View mEmptyView;
  private CompanyStationAdapter mQuickAdapter;
  // 返回当前的页码
  private int mPage = 1;
  // 每页展示20条数据
  private int mPageSize = 20;
  /**
   * Set to true by getCompanyInfoResult so that the next station result replaces the list;
   * getStationListResult clears it again.
   */
  private boolean mIsRefresh;  //是否是下拉刷新
  private CompanyBean mCompanyData;//企业信息

  @BindView(R.id.tv_company_name)
  TextView mTvCompanyName;
  @BindView(R.id.tv_company_address)
  TextView mTvCompanyAddress;
  @BindView(R.id.tv_contact_person)
  TextView mTvContactPerson;
  @BindView(R.id.tv_contact_phone)
  TextView mTvContactPhone;
  @BindView(R.id.tv_loss_standard)
  TextView mTvLossStandard;
  private String mCompanyId;
  private CompanyContract.CompanyPresenter mCompanyPresenter;
  private View mEmptyLoadView;
  //加载状态的判断
  private boolean isLoadedData = false;

  /**
   * Creates the fragment with an empty arguments bundle.
   */
  public static CompanyFragment newInstance() {
    CompanyFragment fragment = new CompanyFragment();
    Bundle args = new Bundle();

    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getArguments();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registers again on every start. onMessageEvent then receives each PostEvent on the main
    // thread.
    EventManager.register(this);
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(PostEvent event) {
    //需要处理的逻辑
    switch (event.what){
      // Only EVENT_COMPANY_REFRESH is handled; any other event code has no effect.
      case EventConstant.EVENT_COMPANY_REFRESH:
        refreshData();
        break;
    }
  }
  @Override
  protected int getLayoutId() {
    return R.layout.fragment_company;
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unregistering and cancelling requests happen only when the view is destroyed. A plain stop
    // keeps both.
    EventManager.unregister(this);
    // mCompanyPresenter is set here because initData created it during onCreateView.
    mCompanyPresenter.cancelAllHttpRequests();
    if (mUnbinder != null) mUnbinder.unbind();
  }

  @Override
  protected void initView(View rootView) {
    // Binding happens in initView so the fields are set before initData, which BaseFragment calls
    // next, touches them.
    mUnbinder = ButterKnife.bind(this, rootView);
  }

  @Override
  protected void initData() {
    initToolbarNav(mToolbar, mTvTitle, "企业信息");
    //下拉刷新
    initSwipeRefreshLayout();
    // Passing null blanks all header texts until company data arrives.
    initCompanyInfo(null);
    initRecyclerView();
    initEmptyView();
    initAdapter();
    // The presenter and company id exist only from this point. Nothing in initData starts a
    // request, so the first load waits for refreshData.
    mCompanyPresenter = new CompanyPresenterImpl(this);
    //企业id
    mCompanyId = getCompanyId();
  }
  protected void initToolbarNav(Toolbar toolbar, TextView mTvTitle, String title) {
    // The toolbar's own title is blanked and the text is shown in mTvTitle instead.
    toolbar.setTitle("");
    toolbar.setTitleTextColor(Color.WHITE);
    mTvTitle.setText(title);
  }
  private void initSwipeRefreshLayout() {
    mSwipeRefreshLayout.setColorSchemeColors(
        ContextCompat.getColor(mCtx, R.color.color_picton_blue),
        ContextCompat.getColor(mCtx, R.color.color_turquoise),
        ContextCompat.getColor(mCtx, R.color.color_coral_pink));
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // A swipe reloads the company info first; the station list follows from
        // getCompanyInfoResult.
        refreshData();
      }
    });
  }

  @Override
  protected void initEvent() {
  }

  public void initRecyclerView() {
    mRvCompanyStationList.setHasFixedSize(true);
    // 15 dp is converted to pixels to space the list items.
    SpaceItemDecoration spaceItemDecoration =
        new SpaceItemDecoration(DisplayUtil.dp2px(mCtx, 15));
    mRvCompanyStationList.addItemDecoration(spaceItemDecoration);

    mRvCompanyStationList.setLayoutManager(new LinearLayoutManager(mCtx));
  }
  public void initAdapter() {
    mQuickAdapter = new CompanyStationAdapter();
    // Load-more stays off until the first refreshed station result turns it on in
    // getStationListResult.
    mQuickAdapter.setEnableLoadMore(false);
    mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that FastDoubleClickUtil rejects as too quick do nothing.
        if(!FastDoubleClickUtil.checkNoFastDoubleClick()){return;}
        Bundle bundle = new Bundle();
        StationBean mStationBean = (StationBean) adapter.getItem(position);
        // The station screen receives the origin marker station_look and the id of the tapped
        // station.
        bundle.putString(ExtrasConstant.EXTRA_STATION_FROM,"station_look");
        bundle.putString(ExtrasConstant.EXTRA_STATION_ID, mStationBean.getId());
        gotoActivityWithData(EditStationActivity.class,bundle);
      }
    });
    mRvCompanyStationList.setAdapter(mQuickAdapter);
  }
  /**
   * 获取 企业下面的油站信息
   */
  private void getStataionList(boolean showLoading) {
    // Requests page mPage with mPageSize items; the string argument is passed to the presenter
    // exactly as given.
    mCompanyPresenter.getStationList(mPage, mPageSize, "true", showLoading);
  }
  /**
   * 获取企业id
   */
  private String getCompanyId() {
    // User info is stored as JSON under SP_USER_INFO. With nothing stored the id is the empty
    // string; otherwise the parsed UserBean supplies it.
    String mUserInfo = SPUtils.getInstance().getString(SPConstant.SP_USER_INFO, "");
    if (!TextUtils.isEmpty(mUserInfo)) {
      UserBean mUserBean = GsonUtil.GsonToBean(mUserInfo, UserBean.class);
      return  mUserBean.getCompanyId();
    }
    return  "";
  }

  //初始化企业信息
  private void initCompanyInfo(CompanyBean data) {
    // Non-null data is kept in mCompanyData for the edit icon. A null argument only blanks the
    // texts and leaves mCompanyData as it was.
    if (data != null) {
      mCompanyData = data;
      mTvCompanyName.setText(data.getCompanyName()); //机构名称
      mTvCompanyAddress.setText(data.getCompanyAddress());//机构地址
      CompanyBean.UserBean user = data.getUser();
      // Without a user, both contact fields are cleared rather than left showing old values.
      if (user!= null) {
        mTvContactPerson.setText(user.getNickName());//联系人
        mTvContactPhone.setText(user.getMobileNumber());//联系人电话
      }else {
        mTvContactPerson.setText("");
        mTvContactPhone.setText("");
      }
      // The shortfall is joined with a kilogram unit, so a value of 5 shows as "5 千克".
      mTvLossStandard.setText(data.getShortfall() + " 千克"); //亏吨标准
    }else {
      mTvCompanyName.setText(""); //机构名称
      mTvCompanyAddress.setText("");//机构地址
      mTvContactPerson.setText("");//联系人
      mTvContactPhone.setText("");//联系人电话
      mTvLossStandard.setText(""); //亏吨标准
    }

  }
  @OnClick({R.id.iv_company_edit, R.id.rl_company_station_label})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_company_edit:
        Bundle bundle = new Bundle();
        // mCompanyData is set only after company info has loaded with non-null data; until then
        // the tap does nothing.
        if (mCompanyData == null) return;
        bundle.putString(ExtrasConstant.EXTRA_COMPANY_ID, mCompanyData.getId());
        gotoActivityWithData(EditCompanyActivity.class,bundle);
        break;
      case R.id.rl_company_station_label:
        // Opens the station list screen with no extras.
        gotoActivity(StationActivity.class);
        break;
    }
  }
  private void refreshData() {
    // A swipe gesture has already turned the spinner on; refreshes that come from events or from
    // onHiddenChanged turn it on here.
    if (!mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(true);
    }
    // Passes false as the presenter's boolean flag; the swipe spinner is the progress shown during
    // this request.
    getCompanyInfo(mCompanyId, false);
  }

  /**
   * 获取企业信息
   */
  private void getCompanyInfo(String mCompanyId, boolean b) {
    mCompanyPresenter.getCompanyInfo(mCompanyId, b);
  }

  @Override
  public void getCompanyInfoResult(CompanyBean data) {
    // Marking the data as loaded stops onHiddenChanged from triggering further reloads. Setting
    // mIsRefresh makes the station page that follows replace the list.
    isLoadedData = true;
    mIsRefresh = true;
    if (mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
    initCompanyInfo(data);
    // Stations are requested only after the company info returns, which chains the two requests.
    getStataionList(false);
  }
  @Override
  public void getStationListResult(List<StationBean> data) {
    // A null list counts as zero items.
    int size = data == null ? 0 : data.size();
    if (mIsRefresh) {
      // After a refresh the list is replaced and load-more turned on. For example, 7 stations
      // returned replace whatever was shown with those 7.
      mQuickAdapter.setNewData(data);
      mQuickAdapter.setEnableLoadMore(true);
      mSwipeRefreshLayout.setRefreshing(false);
    } else {
      // 新增数据
      if (size > 0) {
        mQuickAdapter.addData(data);
      }
    }
    // Fewer than mPageSize items means there is no further page. For example, 7 of 20 calls
    // loadMoreEnd with the current mIsRefresh, while exactly 20 calls loadMoreComplete.
    if (size < mPageSize) {
      mQuickAdapter.loadMoreEnd(mIsRefresh);
    } else {
      mQuickAdapter.loadMoreComplete();
    }
    // Later results append until getCompanyInfoResult sets the flag again.
    mIsRefresh = false;
    // The empty-state view inflated in initEmptyView is attached after every result.
    mQuickAdapter.setEmptyView(mEmptyView);
  }
  public void initEmptyView() {
    // Both views are inflated against the list's parent, for layout params, without being
    // attached. mEmptyLoadView gets its progress bar and loading text set up here.
    mEmptyView = getLayoutInflater()
        .inflate(R.layout.recycler_view_empty_view, (ViewGroup) mRvCompanyStationList.getParent(), false);
    mEmptyLoadView = getLayoutInflater()
        .inflate(R.layout.recycler_view_load_view, (ViewGroup) mRvCompanyStationList.getParent(), false);
    mEmptyLoadView.setVisibility(View.VISIBLE);
    ProgressBar pb = mEmptyLoadView.findViewById(R.id.progressBar);
    TextView tvMsg = mEmptyLoadView.findViewById(R.id.tv_msg);
    pb.setVisibility(View.VISIBLE);
    tvMsg.setText("正在加载中...");
  }
  @Override
  public void showToast(String message) {
    ToastUtils.showShort(message);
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
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Until a load has succeeded, showing the fragment starts a refresh and hiding it cancels the
    // pending one. Once isLoadedData is true, hide and show changes trigger nothing here.
    if (!isLoadedData&&!hidden) {
      //数据未加载成功，进行加载
      refreshData();
    }else if(!isLoadedData&&hidden){
      //取消网络请求
      cancelAllHttpRequests();
    }
  }
  /**
   * 停止所有网络请求
   */
  private void cancelAllHttpRequests() {
    // Stops the spinner and keeps isLoadedData false so the next show retries, then cancels the
    // presenter's requests.
    if (mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
    isLoadedData = false;
    mCompanyPresenter.cancelAllHttpRequests();
  }
}
