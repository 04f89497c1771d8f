/*
 * Displays the home tab by handing every fetch to a HomePresenterImpl and filling views from the
 * callbacks it makes through HomeContract.HomeView. onResume issues four requests, and each result
 * method updates only its own views. Event registration happens in onStart and ends in onDestroy,
 * which also cancels pending requests. initView must run before initEvent and initData, since both
 * use the views it finds.
 */
package com.telranex.consumer.fragment.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.telranex.common.bean.PostEvent;
import com.telranex.common.utils.EventManager;
import com.telranex.consumer.R;
import com.telranex.consumer.activity.LoginActivity;
import com.telranex.consumer.activity.MessageNotificationActivity;
import com.telranex.consumer.activity.OrderDetailActivity;
import com.telranex.consumer.adapter.CardAdapter;
import com.telranex.consumer.bean.BusinessOrderBean;
import com.telranex.consumer.bean.OrderCountBean;
import com.telranex.consumer.bean.UserProfile;
import com.telranex.consumer.constant.Constant.EventConstant;
import com.telranex.consumer.fragment.BaseFragment;
import com.telranex.consumer.listener.OnFragmentUserProfileListener;
import com.telranex.consumer.mvp.presenter.HomePresenterImpl;
import com.telranex.consumer.mvp.view.HomeContract;
import com.telranex.consumer.utils.GrowingIOUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab. It shows order counts by status, the latest orders as cards, and the unread
 * message count, which opens the messages and follows arriving push notifications. The loaded
 * profile goes to the host activity.
 */
public class HomeFragment extends BaseFragment implements HomeContract.HomeView {
    /**
     * Used as the page size with page number 1, so the card row asks for only the first five
     * orders.
     */
    private static final int LATEST_ORDER_COUNT = 5;

    private TextView mTvNewOrderCount, mTvWaitUnloadingCount, mTvUnloadingCount, mTvFinishedCount;
    private TextView mTvUnreadCount;
    private RecyclerView mRvLatestOrder;
    private CardAdapter mCardAdapter;
    private HomeContract.HomePresenter mPresenter;
    /**
     * Stays null when the host does not implement the listener; the profile is then not forwarded.
     */
    private OnFragmentUserProfileListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The instanceof check lets the fragment sit in any activity without a ClassCastException.
        if (context instanceof OnFragmentUserProfileListener) {
            mListener = (OnFragmentUserProfileListener) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText("首页");
        mTvNewOrderCount = view.findViewById(R.id.tv_home_new_order_count);
        mTvWaitUnloadingCount = view.findViewById(R.id.tv_home_wait_unloading_count);
        mTvUnloadingCount = view.findViewById(R.id.tv_home_unloading_count);
        mTvFinishedCount = view.findViewById(R.id.tv_home_finished_count);
        mTvUnreadCount = view.findViewById(R.id.tv_home_unread_count);
        mRvLatestOrder = view.findViewById(R.id.rv_home_latest_order);
    }

    @Override
    protected void initEvent() {
        mTvUnreadCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(MessageNotificationActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new HomePresenterImpl(this);
        // Horizontal orientation makes the latest orders one sideways-scrolling row of cards.
        mRvLatestOrder.setLayoutManager(new LinearLayoutManager(mCtx, LinearLayoutManager.HORIZONTAL, false));
        // Starts empty; getLaestOrderResult later replaces the list.
        mCardAdapter = new CardAdapter(new ArrayList<BusinessOrderBean>());
        mCardAdapter.setItemClickListener(new CardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, BusinessOrderBean orderBean) {
                // OrderDetailActivity.extrasOf builds the extras, so the detail screen's keys are
                // defined in one place.
                gotoActivityWithData(OrderDetailActivity.class, OrderDetailActivity.extrasOf(orderBean));
            }
        });
        mRvLatestOrder.setAdapter(mCardAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here but unregistered only in onDestroy, so events still arrive while the
        // fragment is stopped.
        EventManager.register(this);
    }

    /**
     * Event 5, a push notification arriving, refreshes the unread count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent event) {
        // Any other event code is ignored.
        if (event.what == EventConstant.EVENT_MESSAGE_NOTIFITY_REFRESH) {
            // Only the unread count is refetched; orders and profile wait for the next onResume.
            mPresenter.getMessageUnRead(false);
        }
    }

    /**
     * Everything reloads whenever the main screen comes back, e.g. after reading messages.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getUserProfile(false);
        mPresenter.getBusinessOrderCount(false);
        mPresenter.getLaestOrder("", "", 1, LATEST_ORDER_COUNT, false);
        mPresenter.getMessageUnRead(false);
    }

    @Override
    public void onDestroy() {
        EventManager.unregister(this);
        // Unregistering first means no event can start a new request after the cancel.
        mPresenter.cancelAllHttpRequests();
        super.onDestroy();
    }

    @Override
    public void getUserProfileResult(UserProfile data) {
        // A null profile is dropped, so the host keeps whatever it last showed.
        if (data == null) {
            return;
        }
        // The profile goes to GrowingIOUtil first, then to the host if it listens.
        GrowingIOUtil.setGrowingIOCS(data);
        if (mListener != null) {
            mListener.onUserProfileRefresh(data);
        }
    }

    @Override
    public void getBusinessOrderCountResult(OrderCountBean data) {
        // String.valueOf is needed because setText(int) would treat the count as a string resource
        // id.
        mTvNewOrderCount.setText(String.valueOf(data.getNewOrder()));
        mTvWaitUnloadingCount.setText(String.valueOf(data.getWaitUnloading()));
        mTvUnloadingCount.setText(String.valueOf(data.getUnloading()));
        mTvFinishedCount.setText(String.valueOf(data.getFinished()));
    }

    @Override
    public void getLaestOrderResult(List<BusinessOrderBean> data) {
        // A null reply is swapped for an empty list before it reaches the adapter.
        mCardAdapter.setNewData(data == null ? new ArrayList<BusinessOrderBean>() : data);
    }

    @Override
    public void getMessageUnReadResult(int data) {
        // The label text followed by the count, e.g. 3 gives 消息 3.
        mTvUnreadCount.setText("消息 " + data);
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
        // Sends the user to LoginActivity through the base class's token-refresh route.
        gotoLoginRefreshToken(LoginActivity.class);
    }
}
