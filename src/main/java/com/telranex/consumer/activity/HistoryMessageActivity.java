/*
 * Shows a paged, pull-to-refresh list of past messages. The user can open a message's order,
 * delete one message through a long-press confirmation popup, or delete all messages at once.
 * initData wires the views and adapter, creates the presenter and asks for page 1; the presenter
 * answers through the MessageHistoryView callbacks. mPage, mPageSize and mIsRefresh are shared
 * between the request side and getMessageNotificationListsResult: a refresh resets to page 1 and
 * replaces the data, while load-more advances the page and appends. Each successful delete
 * triggers a full refresh.
 */
package com.telranex.consumer.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.telranex.consumer.mvp.presenter.MessageHistoryPresenterImpl;
import com.telranex.consumer.mvp.view.MessageHistoryContract;

import java.util.List;

public class HistoryMessageActivity extends BaseActivity implements MessageHistoryContract.MessageHistoryView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_message_history_list)
    RecyclerView mRvMessageHistoryList;
    @BindView(R.id.srfl_message_history_refresh)
    SwipeRefreshLayout mSrflMessageHistoryRefresh;
    @BindView(R.id.tv_message_history_delete)
    TextView tvMessageHistoryDelete;
    @BindView(R.id.rl_message_history_parent)
    RelativeLayout rlMessageHistoryParent;
    /**
     * 1-based page number sent with each request; load-more increments it and refresh resets it to
     * 1.
     */
    private int mPage = 1;
    /**
     * Also serves as the last-page test: a reply shorter than this ends load-more.
     */
    private int mPageSize = 15;
    private MessageNotificationAdapter mQuickAdapter;
    private MessageHistoryPresenterImpl mPresenter;
    private PopupWindow mPopWindow;
    /**
     * True only while a refresh request is pending. It decides whether the result replaces or
     * appends the rows, and it is cleared when any result arrives.
     */
    private boolean mIsRefresh = false;
    /**
     * The adapter switches between this and mEmptyLoadView: this one after a result, the loading
     * one when a refresh starts on an empty list.
     */
    private View mEmptyView;
    private View mEmptyLoadView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_message;
    }

    @Override
    protected void initData() { // 初始化数据
        // initAdapter must run before initEmptyView, which hands the empty view to the adapter;
        // the presenter must exist before the first request.
        initTitle();
        initSwipeRefreshLayout();
        initRecyclerView();
        initAdapter();
        initEmptyView();
        mPresenter = new MessageHistoryPresenterImpl(this);
        // The first load runs with mIsRefresh false, so its result is appended to the empty
        // adapter rather than set as new data.
        getMessageHistoryLists(false);
    }

    private void initTitle() {
        initTitleBar(mToolbar, mTvTitle, "历史消息", true);
    }

    private void initSwipeRefreshLayout() {
        mSrflMessageHistoryRefresh.setColorSchemeColors(
                ContextCompat.getColor(mContext, R.color.color_picton_blue),
                ContextCompat.getColor(mContext, R.color.color_turquoise),
                ContextCompat.getColor(mContext, R.color.color_coral_pink));
        mSrflMessageHistoryRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled only when the activity is destroyed, so a stop from going to the
        // background does not drop them.
        mPresenter.cancelAllHttpRequests();
        super.onDestroy();
    }


    private void refreshData() {
        mIsRefresh = true;
        mPage = 1;
        mPageSize = 15;
        // The swipe gesture has already started the spinner; refreshes started by delete results
        // turn it on here.
        if (!mSrflMessageHistoryRefresh.isRefreshing()) {
            mSrflMessageHistoryRefresh.setRefreshing(true);
        }
        // Shows the loading view only when the list is empty, so existing rows stay visible during
        // a refresh.
        if (mQuickAdapter.getData().size() == 0) {
            mQuickAdapter.setEmptyView(mEmptyLoadView);
        }
        // Load-more is off during a refresh so a scroll cannot ask for page 2 before page 1
        // returns; the result handler turns it back on.
        mQuickAdapter.setEnableLoadMore(false);
        getMessageHistoryLists(false);
    }

    private void getMessageHistoryLists(boolean isAll) {
        mPresenter.getMessageNotificationLists(mPage, mPageSize, "true");
    }

    public void initEmptyView() {
        // Both views are inflated with the list's parent for layout params but not attached; the
        // adapter displays whichever is set as its empty view.
        mEmptyView = getLayoutInflater().inflate(R.layout.recycler_view_empty_view, (ViewGroup) mRvMessageHistoryList.getParent(), false);
        mEmptyLoadView = getLayoutInflater().inflate(R.layout.recycler_view_load_view, (ViewGroup) mRvMessageHistoryList.getParent(), false);
        mEmptyLoadView.setVisibility(View.VISIBLE);
        ProgressBar progressBar = (ProgressBar) mEmptyLoadView.findViewById(R.id.progressBar);
        TextView emptyTextView = (TextView) mEmptyLoadView.findViewById(R.id.tv_msg);
        progressBar.setVisibility(View.VISIBLE);
        emptyTextView.setText("正在加载中...");
        mQuickAdapter.setEmptyView(mEmptyView);
    }

    public void initRecyclerView() {
        mRvMessageHistoryList.setHasFixedSize(true);
        mRvMessageHistoryList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public void initAdapter() {
        mQuickAdapter = new MessageNotificationAdapter();
        mQuickAdapter.setEnableLoadMore(true);
        mQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // The adapter calls this when the list is scrolled to its end. The page advances
                // before the request, and because mIsRefresh stays false the result is appended.
                mPage++;
                getMessageHistoryLists(false);
            }
        }, mRvMessageHistoryList);
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageNotificationBean bean = (MessageNotificationBean) adapter.getItem(position);
                // When the check fails, the tap is dropped so fast repeated taps do not open the
                // order screen twice.
                if (!FastDoubleClickUtil.checkNoFastDoubleClick()) {
                    return;
                }
                gotoBusinessOrderDetails(bean);
            }
        });
        mQuickAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                MessageNotificationBean bean = (MessageNotificationBean) adapter.getItem(position);
                showOrderStationSelectPopWindow(bean.getId());
                // Consumed, so lifting the finger does not also open the order.
                return true;
            }
        });
        mRvMessageHistoryList.setAdapter(mQuickAdapter);
    }

    private void gotoBusinessOrderDetails(MessageNotificationBean bean) {
        Bundle bundle = new Bundle();
        String businessOrderId = bean.getExtra().getOrderId();
        // TextUtils.isEmpty also covers null, so a missing order id is sent as an empty string.
        bundle.putString(ExtrasConstant.EXTRA_BUSINESS_ORDER_ID, TextUtils.isEmpty(businessOrderId) ? "" : businessOrderId);
        // Here the transport id is always empty and the notification flag is always false.
        bundle.putString(ExtrasConstant.EXTRA_TRANSPORT_ID, "");
        bundle.putString(ExtrasConstant.EXTRA_BPM_ORDER_ID, bean.getExtra().getBpmBusinessOrderId());
        bundle.putBoolean(ExtrasConstant.EXTRA_BUSINESS_ORDER_CLICKED_NOTIFICATION, false);
        gotoActivityWithData(OrderDetailActivity.class, bundle);
    }


    /**
     * 显示删除消息的确认框
     */
    public void showOrderStationSelectPopWindow(final String id) {
        //加载弹出框的布局
        View popView = getLayoutInflater().inflate(R.layout.popwindow_message_history_delete, null);
        TextView mTvSure = (TextView) popView.findViewById(R.id.tv_pop_message_delete);
        TextView mTvCancel = (TextView) popView.findViewById(R.id.tv_pop_message_cancel);

        // Confirm starts the delete and closes the popup at once; the list is updated later in
        // deleteMessageByIdResult.
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMessageById(id);
                mPopWindow.dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });


        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        // A new popup is built on each long-press and stored in mPopWindow, which both buttons
        // dismiss. A width and height of -1 is MATCH_PARENT, so the popup fills the window.
        mPopWindow = new PopupWindow(popView, -1, -1);
        mPopWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        // Being focusable lets the popup receive the back key while it is shown.
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(false);
        //设置popupwindow的背景
        ColorDrawable dw = new ColorDrawable(0x30000000);
        mPopWindow.setBackgroundDrawable(dw);
        //显示弹出框
        mPopWindow.showAtLocation(rlMessageHistoryParent, Gravity.BOTTOM, 0, 0);
    }

    private void deleteMessageById(String messageId) {
        mPresenter.deleteMessageById(messageId);
    }

    @OnClick(R.id.tv_message_history_delete)
    public void onViewClicked(View view) {
        // Only the delete-all text is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_message_history_delete:
                deleteAllMessage();
                break;
        }
    }

    private void deleteAllMessage() {
        mPresenter.deleteAllMessage();
    }

    @Override
    public void getMessageNotificationListsResult(List<MessageNotificationBean> mList) {
        // A null list counts as zero items.
        int size = mList == null ? 0 : mList.size();
        // A refresh replaces the rows and re-enables the load-more that refreshData disabled; an
        // appended page adds rows only when it has some.
        if (mIsRefresh) {
            mQuickAdapter.setNewData(mList);
            mQuickAdapter.setEnableLoadMore(true);
            mSrflMessageHistoryRefresh.setRefreshing(false);
        } else {
            if (size > 0) {
                mQuickAdapter.addData(mList);
            }
        }
        // With a size of 15, a 15-item page may have more after it, so load-more completes and can
        // fire again; a 7-item page is the last, so load-more ends. After a refresh, loadMoreEnd
        // gets true, which tells the adapter to hide its end footer.
        if (size < mPageSize) {
            mQuickAdapter.loadMoreEnd(mIsRefresh);
        } else {
            mQuickAdapter.loadMoreComplete();
        }
        // Cleared after every result so the next load-more appends. The loading view is swapped
        // back for the real empty view, which shows only when there are no rows.
        mIsRefresh = false;
        mQuickAdapter.setEmptyView(mEmptyView);
    }

    @Override
    public void deleteAllMessageResult() {
        // Reloads from page 1 so the deleted rows disappear; delete-by-id below does the same.
        refreshData();
        ToastUtils.showLong("删除所有已读消息成功");
    }

    @Override
    public void deleteMessageByIdResult() {
        refreshData();
        ToastUtils.showLong("删除消息成功");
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
        gotoLoginRefreshToken(LoginActivity.class);
    }
}
