/*
 * Shows the current user's stations as a paged list, fifteen rows per page, fetched through
 * StationListPresenterImpl and handed back to getStationListResult. A full reload starts from
 * onResume, from a pull-down or from an EVENT_STATION_LIST_REFRESH event, and each one resets to
 * page 1. Scrolling to the end asks for the next page instead. The mIsRefresh flag links the two
 * paths: it blocks a second reload while one is pending and tells the result callback whether to
 * replace or append rows. Row taps, child-view taps and the add icon all open EditStationActivity,
 * told apart by the EXTRA_STATION_FROM mode string.
 */
package com.telranex.consumer.activity;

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
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telranex.common.activity.BaseActivity;
import com.telranex.common.bean.PostEvent;
import com.telranex.common.utils.EventManager;
import com.telranex.common.utils.FastDoubleClickUtil;
import com.telranex.common.utils.GsonUtil;
import com.telranex.consumer.R;
import com.telranex.consumer.adapter.StationAdapter;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.bean.UserBean;
import com.telranex.consumer.constant.Constant.EventConstant;
import com.telranex.consumer.constant.Constant.ExtrasConstant;
import com.telranex.consumer.constant.Constant.SPConstant;
import com.telranex.consumer.mvp.presenter.StationListPresenterImpl;
import com.telranex.consumer.mvp.view.StationListContract;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationActivity extends BaseActivity implements StationListContract.StationListView {

    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_station_list)
    RecyclerView mRvStationList;
    @BindView(R.id.srl_station_refresh_layout)
    SwipeRefreshLayout mSrlStationRefreshLayout;
    @BindView(R.id.iv_left)
    ImageView ivLeft;

    /**
     * Empty views the adapter swaps in: mEmptyLoadView shows a spinner while the first page loads,
     * and mEmptyView takes over once any result has arrived.
     */
    private View mEmptyView;
    private View mEmptyLoadView;
    private StationAdapter mQuickAdapter;
    /**
     * Page number sent with the next request; it starts at 1 and goes up by one for each
     * load-more.
     */
    private int mPage = 1;
    private int mPageSize = 15;
    private StationListContract.StationListPresenter mStationListPresenter;
    /**
     * True from the start of refreshData until its result is handled; while it is set, further
     * reloads are ignored and the next result replaces the list.
     */
    private boolean mIsRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_station;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventManager.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the foreground; refreshData needs the adapter
        // and presenter built in initData.
        refreshData();
    }

    @Override
    protected void initData() {
        initToolbarNav(mToolbar, mTvTitle, "我的站点");
        initSwipeRefreshLayout();
        initRecyclerView();
        initAdapter();
        initEmptyView();
        mStationListPresenter = new StationListPresenterImpl(this);
    }

    /**
     * Sets the title, then shows the add icon only when the stored user's type is "company"; with
     * no stored user, or any other type, the icon is gone.
     */
    protected void initToolbarNav(Toolbar toolBar, TextView toolBarTitle, String title) {
        toolBar.setTitle("");
        toolBar.setTitleTextColor(Color.WHITE);
        toolBarTitle.setText(title);
        mIvRight.setImageResource(R.mipmap.station_add);
        UserBean currentUser = getCurrentUser();
        initTitleBar(toolBar, toolBarTitle, "我的站点", true);
        if (currentUser != null && "company".equals(currentUser.getUserType())) {
            mIvRight.setVisibility(View.VISIBLE);
        } else {
            mIvRight.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the user JSON saved under SP_USER_INFO and parses it with GsonUtil; returns null when
     * nothing is stored.
     */
    private UserBean getCurrentUser() {
        String currentUserJson = SPUtils.getInstance().getString(SPConstant.SP_USER_INFO, "");
        if (!TextUtils.isEmpty(currentUserJson)) {
            UserBean userBean = GsonUtil.GsonToBean(currentUserJson, UserBean.class);
            return userBean;
        }
        return null;
    }

    private void initSwipeRefreshLayout() {
        mSrlStationRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this, R.color.color_picton_blue),
                ContextCompat.getColor(this, R.color.color_turquoise),
                ContextCompat.getColor(this, R.color.color_coral_pink));
        // A pull-down runs the same reload as onResume; the mIsRefresh guard drops it if a reload
        // is already pending.
        mSrlStationRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    public void initRecyclerView() {
        mRvStationList.setHasFixedSize(true);
        mRvStationList.setLayoutManager(new LinearLayoutManager(this));
    }

    public void initAdapter() {
        mQuickAdapter = new StationAdapter();
        mQuickAdapter.setEnableLoadMore(true);
        mQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before requesting, so after page 1 the next request asks for
                // page 2 with size 15; showProgress is passed as false.
                mPage++;
                getStataionList(false);
            }
        }, mRvStationList);

        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!FastDoubleClickUtil.checkNoFastDoubleClick()) {
                    // 不允许快速多次点击
                    return;
                }
                // Row taps open the station in "station_look" mode, identified by its id; taps on
                // the child views that StationAdapter registers use "station_change" instead.
                Bundle bundle = new Bundle();
                StationBean stationBean = (StationBean) adapter.getItem(position);
                bundle.putString(ExtrasConstant.EXTRA_STATION_FROM, "station_look");
                bundle.putString(ExtrasConstant.EXTRA_STATION_ID, stationBean.getId());
                gotoActivityWithData(EditStationActivity.class, bundle);
            }
        });

        mQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!FastDoubleClickUtil.checkNoFastDoubleClick()) {
                    // 不允许快速多次点击
                    return;
                }
                StationBean stationBean = (StationBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString(ExtrasConstant.EXTRA_STATION_ID, stationBean.getId());
                bundle.putString(ExtrasConstant.EXTRA_STATION_FROM, "station_change");
                gotoActivityWithData(EditStationActivity.class, bundle);
            }
        });

        mRvStationList.setAdapter(mQuickAdapter);
    }

    public void initEmptyView() {
        // Inflated against the list's parent for layout params but not attached; the adapter hosts
        // whichever view is set as its empty view.
        mEmptyView = getLayoutInflater().inflate(R.layout.recycler_view_empty_view, (ViewGroup) mRvStationList.getParent(), false);
        mEmptyLoadView = getLayoutInflater().inflate(R.layout.recycler_view_load_view, (ViewGroup) mRvStationList.getParent(), false);
        mEmptyLoadView.setVisibility(View.VISIBLE);
        ProgressBar progressBar = mEmptyLoadView.findViewById(R.id.progressBar);
        TextView tvMsg = mEmptyLoadView.findViewById(R.id.tv_msg);
        progressBar.setVisibility(View.VISIBLE);
        tvMsg.setText("正在加载中...");
    }

    /**
     * Order matters here: the guard and flag come first so overlapping triggers collapse into one
     * request, and the page is reset before the request. Load-more is disabled so a scroll to the
     * end cannot bump mPage and send a second request while the reload is pending;
     * getStationListResult turns it back on.
     */
    private void refreshData() {
        if (mIsRefresh) {
            return;
        }
        mIsRefresh = true;
        mPage = 1;
        mPageSize = 15;
        if (!mSrlStationRefreshLayout.isRefreshing()) {
            mSrlStationRefreshLayout.setRefreshing(true);
        }
        // The loading placeholder is used only when no rows exist yet, so a reload over a filled
        // list keeps the rows visible under the spinner.
        if (mQuickAdapter.getData().size() == 0) {
            mQuickAdapter.setEmptyView(mEmptyLoadView);
        }

        mQuickAdapter.setEnableLoadMore(false);
        getStataionList(false);
    }

    private void getStataionList(boolean showProgress) {
        mStationListPresenter.getStationList(mPage, mPageSize, "false", showProgress);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from events and cancels the presenter's requests before calling super, so
        // teardown starts with both stopped.
        EventManager.unregister(this);
        mStationListPresenter.cancelAllHttpRequests();
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the adapter can be touched directly; only
     * EVENT_STATION_LIST_REFRESH is handled, and any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent mPostEvent) {
        switch (mPostEvent.what) {
            case EventConstant.EVENT_STATION_LIST_REFRESH:
                refreshData();
                break;
        }
    }

    @Override
    public void getStationListResult(List<StationBean> station) {
        // A null list counts as zero rows.
        int size = station == null ? 0 : station.size();

        // A reload replaces all rows, turns load-more back on and stops the swipe spinner; a
        // load-more result is appended only when it has rows.
        if (mIsRefresh) {
            mQuickAdapter.setNewData(station);
            mQuickAdapter.setEnableLoadMore(true);
            mSrlStationRefreshLayout.setRefreshing(false);
        } else if (size > 0) {
            mQuickAdapter.addData(station);
        }

        // A page shorter than mPageSize means there is no more data. Example: a reload that
        // returns 8 rows calls loadMoreEnd(true) and hides the footer. If page 3 returns 15 rows,
        // loadMoreComplete runs and the next scroll asks for page 4; if that returns 0 rows,
        // loadMoreEnd(false) shows the end footer.
        if (size < mPageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            mQuickAdapter.loadMoreEnd(mIsRefresh);// 加载更多结束，没有数据
        } else {
            mQuickAdapter.loadMoreComplete();// 加载这次请求成功
        }

        // Cleared only after loadMoreEnd has read it, so the next result is treated as an append.
        mIsRefresh = false;
        // From here on, an empty list shows the plain empty layout instead of the loading spinner.
        mQuickAdapter.setEmptyView(mEmptyView);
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
        // Sends the user to LoginActivity through the base class when the presenter reports an
        // expired token.
        gotoLoginRefreshToken(LoginActivity.class);
    }

    @OnClick(R.id.iv_right)
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_right) {
            // 跳转到新增界面
            Bundle bundle = new Bundle();
            // Add mode passes no station id, unlike the look and change modes.
            bundle.putString(ExtrasConstant.EXTRA_STATION_FROM, "station_add");
            gotoActivityWithData(EditStationActivity.class, bundle);
        }
    }
}
