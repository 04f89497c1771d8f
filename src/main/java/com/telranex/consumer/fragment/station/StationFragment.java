/*
 * Shows a paged, pull-to-refresh list of stations and opens the station editor in add, view or
 * change mode. initView binds the views, then initData builds the toolbar, the list, the adapter
 * and both empty views, and finally creates the presenter. A load starts when the fragment is
 * shown, on a swipe, or on a refresh event from the event bus; each request passes mPage and
 * mPageSize, and the presenter answers through getStationListResult. mIsRefresh, set by
 * refreshData and cleared by the result or by cancellation, tells that callback whether to replace
 * the rows or append to them.
 */
package com.telranex.consumer.fragment.station;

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
import com.telranex.consumer.activity.EditStationActivity;
import com.telranex.consumer.activity.LoginActivity;
import com.telranex.consumer.adapter.StationAdapter;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.bean.UserBean;
import com.telranex.consumer.constant.Constant.EventConstant;
import com.telranex.consumer.constant.Constant.ExtrasConstant;
import com.telranex.consumer.constant.Constant.SPConstant;
import com.telranex.consumer.fragment.BaseFragment;
import com.telranex.consumer.mvp.presenter.StationListPresenterImpl;
import com.telranex.consumer.mvp.view.StationListContract;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationFragment extends BaseFragment implements StationListContract.StationListView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private View mEmptyView;
    private View mEmptyLoadView;
    private StationAdapter mQuickAdapter;
    /**
     * True while a first-page request is outstanding; it blocks overlapping refreshes and tells
     * getStationListResult to replace rows instead of appending them.
     */
    private boolean mIsRefresh;
    /**
     * One-based page number; refreshData resets it to 1 and each load-more request advances it by
     * one.
     */
    private int mPage = 1;
    /**
     * Also the threshold for deciding whether another page may exist: any page shorter than this
     * ends load-more.
     */
    private int mPageSize = 15;
    /**
     * Read by onHiddenChanged; while it is false, showing the fragment starts a refresh and hiding
     * it cancels requests.
     */
    private boolean isLoadedData = false;
    private StationListContract.StationListPresenter mStationListPresenter;
    private Unbinder mUnbinder;

    public static StationFragment newInstance() {
        StationFragment fragment = new StationFragment();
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
    protected int getLayoutId() {
        return R.layout.fragment_station;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters and cancels only when the view is destroyed. An ordinary stop leaves the
        // subscription and requests in place.
        EventManager.unregister(this);
        mStationListPresenter.cancelAllHttpRequests();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventManager.register(this);
    }

    /**
     * Delivered on the main thread, so refreshData may touch the views directly; events with any
     * other code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent postEvent) {
        if (postEvent.what == EventConstant.EVENT_STATION_LIST_REFRESH) {
            refreshData();
        }
    }

    @Override
    protected void initView(View view) {
        // Binding has to happen here, before initData, because initData uses the bound toolbar,
        // title and list views; the Unbinder is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        initToolbarNav(mToolbar, mTvTitle, "我的站点");
        initSwipeRefreshLayout();
        initRecyclerView();
        initAdapter();
        initEmptyView();
        // Created last, after the views it reports to are ready; every load and onDestroyView
        // depend on it.
        mStationListPresenter = new StationListPresenterImpl(this);
    }

    protected void initToolbarNav(Toolbar toolbar, TextView titleView, String title) {
        toolbar.setTitle("");
        toolbar.setTitleTextColor(Color.WHITE);
        titleView.setText(title);
        mIvRight.setImageResource(R.mipmap.station_add);
        // Only users whose stored type is "company" see the add button; for everyone else it is
        // set to GONE, so it also takes no space in the toolbar.
        if ("company".equals(getCurrentUser().getUserType())) {
            mIvRight.setVisibility(View.VISIBLE);
        } else {
            mIvRight.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the user JSON saved in shared preferences and parses it with Gson on each call; an
     * empty or absent entry yields null.
     */
    private UserBean getCurrentUser() {
        String userInfo = SPUtils.getInstance().getString(SPConstant.SP_USER_INFO, "");
        if (!(TextUtils.isEmpty(userInfo))) {
            return GsonUtil.GsonToBean(userInfo, UserBean.class);
        }
        return null;
    }

    @OnClick({R.id.iv_clear_position, R.id.iv_right, R.id.tv_position, R.id.tv_select_position})
    public void onViewClicked(View view) {
        // Only iv_right navigates, opening the editor in add mode with no station id; the three
        // position views just show a toast.
        switch (view.getId()) {
            case R.id.iv_clear_position:
                ToastUtils.showShort("清除位置");
                break;
            case R.id.iv_right:
                Bundle bundle = new Bundle();
                bundle.putString(ExtrasConstant.EXTRA_STATION_FROM, "station_add");
                gotoActivityWithData(EditStationActivity.class, bundle);
                break;
            case R.id.tv_position:
            case R.id.tv_select_position:
                ToastUtils.showShort("选择位置");
                break;
        }
    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mCtx, R.color.color_picton_blue), ContextCompat.getColor(mCtx, R.color.color_turquoise), ContextCompat.getColor(mCtx, R.color.color_coral_pink));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    public void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mCtx));
    }

    public void initAdapter() {
        mQuickAdapter = new StationAdapter();
        // Load-more starts enabled; refreshData turns it off during a refresh so that scrolling to
        // the bottom cannot request page 2 while page 1 is being replaced.
        mQuickAdapter.setEnableLoadMore(true);
        mQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so the first load-more asks for page 2;
                // mIsRefresh stays false, so the result is appended.
                mPage += 1;
                getStataionList(false);
            }
        }, mRecyclerView);
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap that follows the previous one too quickly is ignored, so the editor is not
                // opened twice.
                if (!FastDoubleClickUtil.checkNoFastDoubleClick())
                    return;

                Bundle bundle = new Bundle();
                StationBean item = (StationBean) adapter.getItem(position);
                bundle.putString(ExtrasConstant.EXTRA_STATION_FROM, "station_look");
                // View mode passes the station id taken from the tapped row's item along with the
                // mode.
                bundle.putString(ExtrasConstant.EXTRA_STATION_ID, item.getId());
                gotoActivityWithData(EditStationActivity.class, bundle);
            }
        });
        mQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!FastDoubleClickUtil.checkNoFastDoubleClick())
                    return;

                StationBean item = (StationBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString(ExtrasConstant.EXTRA_STATION_ID, item.getId());
                // A click on a child view of a row opens the same editor in change mode for that
                // row's station.
                bundle.putString(ExtrasConstant.EXTRA_STATION_FROM, "station_change");
                gotoActivityWithData(EditStationActivity.class, bundle);
            }
        });
        mRecyclerView.setAdapter(mQuickAdapter);
    }

    public void initEmptyView() {
        // Both views are inflated with the list's parent for layout params but not attached; the
        // adapter shows whichever one is set while it has no rows.
        mEmptyView = getLayoutInflater().inflate(R.layout.recycler_view_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        mEmptyLoadView = getLayoutInflater().inflate(R.layout.recycler_view_load_view, (ViewGroup) mRecyclerView.getParent(), false);
        mEmptyLoadView.setVisibility(View.VISIBLE);
        ProgressBar mProgressBar = mEmptyLoadView.findViewById(R.id.progressBar);
        TextView mTvLoadMsg = mEmptyLoadView.findViewById(R.id.tv_msg);
        mProgressBar.setVisibility(View.VISIBLE);
        mTvLoadMsg.setText("正在加载中...");
    }

    /**
     * Restarts from page 1; if a refresh is already running, the call is dropped.
     */
    private void refreshData() {
        if (mIsRefresh) return;
        mIsRefresh = true;
        mPage = 1;
        mPageSize = 15;
        // Leaves the spinner alone when the swipe gesture has already started it.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // The loading view replaces the empty view only when there are no rows, so existing rows
        // stay visible during a refresh.
        if (mQuickAdapter.getData().size() == 0){
            mQuickAdapter.setEmptyView(mEmptyLoadView);
        }
        mQuickAdapter.setEnableLoadMore(false);
        getStataionList(false);
    }

    private void getStataionList(boolean showProgress) {
        mStationListPresenter.getStationList(mPage, mPageSize, "false", showProgress);
    }

    @Override
    public void getStationListResult(List<StationBean> result) {
        int size = result == null ? 0 : result.size();
        if (mIsRefresh) {
            // On a refresh the new page replaces all rows, even when it is empty or null, and
            // load-more is switched back on.
            mQuickAdapter.setNewData(result);
            mQuickAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (size > 0){
            mQuickAdapter.addData(result);
        }

        // With a page size of 15, a page of 15 rows calls loadMoreComplete, so the next scroll
        // asks for another page; a page of 7 calls loadMoreEnd, which stops load-more. Passing
        // mIsRefresh hides the end-of-list footer when the short page was the first one.
        if (size >= mPageSize) {
            mQuickAdapter.loadMoreComplete();
        } else {
            mQuickAdapter.loadMoreEnd(mIsRefresh);
        }
        // Cleared only after the branches above have read it.
        mIsRefresh = false;
        // Restores the plain empty view, so an empty result no longer shows the loading indicator.
        mQuickAdapter.setEmptyView(mEmptyView);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(content);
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
        // Showing the fragment reloads the list and hiding it cancels outstanding work, but only
        // while isLoadedData is false.
        if (!isLoadedData && !hidden) {
            refreshData();
        } else if (!isLoadedData && hidden) {
            cancelAllHttpRequests();
        }
    }

    private void cancelAllHttpRequests() {
        if (mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Swaps the loading view back to the empty view, so a cancelled first load does not leave
        // a spinner over an empty list.
        mQuickAdapter.setEmptyView(mEmptyView);
        isLoadedData = false;
        // A cancelled refresh must not block the next one.
        mIsRefresh = false;
        mStationListPresenter.cancelAllHttpRequests();
    }
}
