/*
 * Notification list screen: each onResume reloads page one, pull-to-refresh does the same, and
 * scrolling to the end asks the presenter for the next page. The presenter answers through
 * getMessageNotificationListsResult, which replaces the list after a refresh or appends after a
 * load-more, and through setMessageAlreadyReadResult, which updates read flags in the adapter.
 * Requests and replies are matched only through shared fields: mPage, mIsRefresh, mIsReadAll and
 * mCurPosition. Tapping an item reports it as read and opens its order details, and the toolbar
 * icon opens the message history.
 */
package com.telranex.consumer.activity;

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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telranex.common.activity.BaseActivity;
import com.telranex.common.utils.FastDoubleClickUtil;
import com.telranex.consumer.R;
import com.telranex.consumer.adapter.MessageNotificationAdapter;
import com.telranex.consumer.bean.MessageNotificationBean;
import com.telranex.consumer.constant.Constant.ExtrasConstant;
import com.telranex.consumer.mvp.presenter.MessageNotificationPresenterImpl;
import com.telranex.consumer.mvp.view.MessageNotificationContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知
 */
public class MessageNotificationActivity extends BaseActivity implements MessageNotificationContract.MessageNotificationView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private View mEmptyLoadView, mEmptyView;
    private MessageNotificationAdapter mQuickAdapter;
    private MessageNotificationContract.MessageNotificationPresenter mPresenter;
    /**
     * Page numbers start at 1; load-more increases this and every refresh resets it.
     */
    private int mPage = 1;
    /**
     * A reply with fewer rows than this is taken to be the last page.
     */
    private int mPageSize = 15;
    /**
     * mIsRefresh tells the list callback whether to replace or append; mIsReadAll tells the read
     * callback to mark every loaded item.
     */
    private boolean mIsRefresh, mIsReadAll;
    /**
     * -1 means no single item is waiting for a read confirmation.
     */
    private int mCurPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_notification;
    }

    @Override
    protected void initData() {
        initTitle();
        initSwipeRefreshLayout();
        initRecyclerView();
        // initAdapter has to run before initEmptyView, which calls setEmptyView on the adapter.
        initAdapter();
        initEmptyView();
        mPresenter = new MessageNotificationPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows read states changed while the user was on the detail
        // screen.
        refreshData();
    }

    private void initTitle() {
        initTitleBar(mToolbar, mTvTitle, "消息通知", true);
        mIvRight.setImageResource(R.mipmap.message_history);
        mIvRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_right, R.id.tv_read_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                gotoActivity(HistoryMessageActivity.class);
                break;
            case R.id.tv_read_all:
                // Rapid repeat taps are ignored, so one tap sends one read-all request.
                if (!FastDoubleClickUtil.checkNoFastDoubleClick()) {
                    return;
                }
                mIsReadAll = true;
                // No id list is built here; the flag set just before makes the reply mark every
                // loaded item read locally.
                setMessageAlreadyRead(null, true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled only when the screen is destroyed, not when it is merely hidden.
        mPresenter.cancelAllHttpRequests();
        super.onDestroy();

    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.color_picton_blue),
                ContextCompat.getColor(mContext, R.color.color_turquoise),
                ContextCompat.getColor(mContext, R.color.color_coral_pink));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    public void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public void initEmptyView() {
        // Inflated against the list's parent for layout parameters but not attached; the adapter
        // shows whichever empty view is set.
        mEmptyView = getLayoutInflater().inflate(R.layout.recycler_view_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        mEmptyLoadView = getLayoutInflater().inflate(R.layout.recycler_view_load_view, (ViewGroup) mRecyclerView.getParent(), false);
        mEmptyLoadView.setVisibility(View.VISIBLE);
        ProgressBar mProgressBar = (ProgressBar) mEmptyLoadView.findViewById(R.id.progressBar);
        TextView mTvMsg = (TextView) mEmptyLoadView.findViewById(R.id.tv_msg);
        mProgressBar.setVisibility(View.VISIBLE);
        mTvMsg.setText("正在加载中...");
        // The plain empty view is set at first; refreshData swaps in the loading view only while
        // the list is empty.
        mQuickAdapter.setEmptyView(mEmptyView);
    }

    public void initAdapter() {
        mQuickAdapter = new MessageNotificationAdapter();
        mQuickAdapter.setEnableLoadMore(true);
        mQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page moves forward before the request, for example from 1 to 2, so the reply
                // is appended to the current list.
                mPage++;
                getMessageNotificationLists(false);
            }
        }, mRecyclerView);
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!FastDoubleClickUtil.checkNoFastDoubleClick()) {
                    return;
                }
                MessageNotificationBean messageNotificationBean = (MessageNotificationBean) adapter.getItem(position);
                // The read report and the navigation do not wait for each other, and the reply to
                // readMessageById is ignored.
                readMessage(messageNotificationBean.getId());
                gotoBusinessOrderDetails(messageNotificationBean);
            }
        });
        mRecyclerView.setAdapter(mQuickAdapter);
    }

    private void readMessage(String id) {
        //消息已读
        mPresenter.readMessageById(id);
    }

    private void gotoBusinessOrderDetails(MessageNotificationBean msgBean) {
        Bundle bundle = new Bundle();
        String orderId = msgBean.getExtra().getOrderId();
        // A null or empty order id is sent as "", the transport id is always empty, and the
        // notification-click flag is always false.
        bundle.putString(ExtrasConstant.EXTRA_BUSINESS_ORDER_ID, TextUtils.isEmpty(orderId) ? "" : orderId);
        bundle.putString(ExtrasConstant.EXTRA_TRANSPORT_ID, "");
        bundle.putString(ExtrasConstant.EXTRA_BPM_ORDER_ID, msgBean.getExtra().getBpmBusinessOrderId());
        bundle.putBoolean(ExtrasConstant.EXTRA_BUSINESS_ORDER_CLICKED_NOTIFICATION, false);
        gotoActivityWithData(OrderDetailActivity.class, bundle);

    }

    private void refreshData() {
        mIsRefresh = true;
        mPage = 1;
        mPageSize = 15;
        // When the user pulled to refresh, the spinner is already showing and is left as it is.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // With rows already on screen they stay visible during the reload; only an empty list
        // shows the loading view.
        if (mQuickAdapter.getData().size() == 0) {
            mQuickAdapter.setEmptyView(mEmptyLoadView);
        }

        // Load-more stays off until the refresh reply arrives, so a scroll cannot ask for page two
        // while page one is reloading.
        mQuickAdapter.setEnableLoadMore(false);
        getMessageNotificationLists(false);
    }

    private void getMessageNotificationLists(boolean showProgress) {
        mPresenter.getMessageNotificationLists(mPage, mPageSize, "false", showProgress);
    }

    private void setMessageAlreadyRead(List<String> mIds, boolean showProgress) {
        mPresenter.setMessageAlreadyRead(mIds, showProgress);
    }

    /**
     * 消息全部标记为已读
     */
    private void messageReadAll() {
        // Collects only unread ids. For example, three loaded items with one unread give one id;
        // an empty list or one with no unread item shows a toast and sends nothing.
        List<String> mIds = new ArrayList<>();
        List<MessageNotificationBean> lists = mQuickAdapter.getData();
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                MessageNotificationBean messageBean = lists.get(i);
                if (!messageBean.isRead()) {
                    mIds.add(messageBean.getId());
                }
            }
            if (mIds.size() == 0) {
                showToast("当前没有未读消息");
            } else {
                setMessageAlreadyRead(mIds, true);
            }
        } else {
            showToast("当前没有未读消息");
        }
    }

    /**
     * 单条消息标记为已读
     */
    private void messageReadOne(String id) {
        List<String> mIds = new ArrayList<>();
        mIds.add(id);
        setMessageAlreadyRead(mIds, true);
    }

    @Override
    public void getMessageNotificationListsResult(List<MessageNotificationBean> messageNotificationBeans) {
        int size;
        // A null reply counts as zero rows.
        if (messageNotificationBeans == null) {
            size = 0;
        } else {
            size = messageNotificationBeans.size();
        }

        if (mIsRefresh) {
            mQuickAdapter.setNewData(messageNotificationBeans);
            mQuickAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            if (size > 0) {
                mQuickAdapter.addData(messageNotificationBeans);
            }
        }

        // With a page size of 15, a reply of 15 rows keeps load-more active, while 7 rows ends it.
        // The argument is true after a refresh, which BaseQuickAdapter takes as hiding the end
        // footer.
        if (size < mPageSize) {
            mQuickAdapter.loadMoreEnd(mIsRefresh);
        } else {
            mQuickAdapter.loadMoreComplete();
        }
        mIsRefresh = false;
        // Puts back the plain empty view in place of the loading view, so an empty result shows
        // the "no data" view and not a spinner.
        mQuickAdapter.setEmptyView(mEmptyView);
    }

    @Override
    public void setMessageAlreadyReadResult(List<String> mIds) {
        // Read-all path: the read flag is set locally on every loaded item instead of reloading
        // the list. Without a current item, a later read-all reply takes this path too.
        if (mIsReadAll || mCurPosition == -1) {
            mIsReadAll = false;
            List<MessageNotificationBean> lists = mQuickAdapter.getData();
            for (int i = 0; i < lists.size(); i++) {
                MessageNotificationBean messageBean = lists.get(i);
                if (!messageBean.isRead()) {
                    messageBean.setRead(true);
                }
            }
            mQuickAdapter.notifyDataSetChanged();
        } else {
            // Marks the item at the pending position read, clears the position, then opens that
            // item's order details.
            MessageNotificationBean messageBean = mQuickAdapter.getItem(mCurPosition);
            messageBean.setRead(true);
            mQuickAdapter.notifyDataSetChanged();
            mCurPosition = -1;
            gotoBusinessOrderDetails(messageBean);
        }
    }

    @Override
    public void readMessageResult() {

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
        // An expired token sends the user to the login screen.
        gotoLoginRefreshToken(LoginActivity.class);
    }
}
