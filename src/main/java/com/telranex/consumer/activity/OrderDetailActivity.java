/*
 * Reads the order's extras, adds a delete icon and an edit button for wish orders, and builds
 * three tab fragments, attaching each only when it is shown. Taps on the tabs and the title
 * buttons go through one listener by view id. The delete dialog and the settlement tab's dialogs
 * end in dialogCallBack, which either deletes through the presenter or forwards the confirmation
 * as an event. The screen stays on the event bus from onStart to onDestroy and relays notification
 * events as detail refreshes.
 */
package com.telranex.consumer.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.telranex.common.activity.BaseActivity;
import com.telranex.common.bean.PostEvent;
import com.telranex.common.utils.EventManager;
import com.telranex.consumer.R;
import com.telranex.consumer.bean.BusinessOrderBean;
import com.telranex.consumer.constant.Constant.EventConstant;
import com.telranex.consumer.constant.Constant.ExtrasConstant;
import com.telranex.consumer.dialog.SimpleDialogFragment;
import com.telranex.consumer.dialog.listener.DialogCallBackListener;
import com.telranex.consumer.fragment.orderdetail.CarInfoFragment;
import com.telranex.consumer.fragment.orderdetail.OrderDetailInfoFragment;
import com.telranex.consumer.fragment.orderdetail.SettleInfoFragment;
import com.telranex.consumer.mvp.presenter.OrderDetailPresenterImpl;
import com.telranex.consumer.mvp.view.OrderDetailContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one order in its info, truck and settlement tabs, which read this screen's extras. A wish
 * order can be changed or deleted here.
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.OrderDetailView, DialogCallBackListener {
    private static final int ORDER_DELETE_DIALOG_ID = 0x11;
    /**
     * The ids SettleInfoFragment gives its error and confirm dialogs; a confirmed one is passed
     * back to it as event 9 or 10.
     */
    private static final int SETTLE_ERROR_DIALOG = 0x0f;
    private static final int SETTLE_CONFIRM_DIALOG = 0x10;

    /**
     * Info, truck and settlement, in tab order; each is attached the first time it is shown.
     */
    private final Fragment[] mFragments = new Fragment[3];
    private TextView[] mTabs;
    private OrderDetailContract.OrderDetailPresenter mPresenter;
    /**
     * Taken from the extras, empty when missing; used by the edit button and by the delete
     * request.
     */
    private String mOrderId;

    /**
     * The extras that open an order's detail from a list, as OrderFragment sends them.
     */
    public static Bundle extrasOf(BusinessOrderBean order) {
        // order.getStatus() must be non-null. A status key of exactly "wish_list" puts true under
        // EXTRA_ORDER_IS_WISH_ORDER; any other key puts false.
        Bundle bundle = new Bundle();
        bundle.putBoolean(ExtrasConstant.EXTRA_ORDER_IS_WISH_ORDER, "wish_list".equals(order.getStatus().getKey()));
        bundle.putString(ExtrasConstant.EXTRA_BUSINESS_ORDER_ID, order.getId());
        bundle.putString(ExtrasConstant.EXTRA_BPM_ORDER_ID, order.getBpmBusinessOrderId());
        // A list tap never comes from a notification, so this flag is always false here.
        bundle.putBoolean(ExtrasConstant.EXTRA_BUSINESS_ORDER_CLICKED_NOTIFICATION, false);
        // The transport id is taken from the order's capacity value.
        bundle.putString(ExtrasConstant.EXTRA_TRANSPORT_ID, order.getCapacity());
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        // Extras are required, since getIntentExtra returns null when there are none.
        Bundle bundle = getIntentExtra();
        mOrderId = bundle.getString(ExtrasConstant.EXTRA_BUSINESS_ORDER_ID, "");
        initTitleBar((Toolbar) findViewById(R.id.toolbar), (TextView) findViewById(R.id.tv_title), "订单详情", true);
        // Only wish orders get the delete icon and the edit text; other orders keep a bare title
        // bar.
        if (bundle.getBoolean(ExtrasConstant.EXTRA_ORDER_IS_WISH_ORDER, false)) {
            ImageView ivDelete = findViewById(R.id.iv_right);
            showTitleBarImageBtn(ivDelete, R.mipmap.station_delete);
            ivDelete.setOnClickListener(mClickListener);
            TextView tvEdit = findViewById(R.id.tv_right);
            tvEdit.setText("修改");
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setOnClickListener(mClickListener);
        }
        mPresenter = new OrderDetailPresenterImpl(this);
        // Created here but attached by showTab, one at a time, the first time each tab is chosen.
        mFragments[0] = OrderDetailInfoFragment.newInstance();
        mFragments[1] = CarInfoFragment.newInstance();
        mFragments[2] = SettleInfoFragment.newInstance();
        mTabs = new TextView[]{findViewById(R.id.tv_order_detail_tab_info), findViewById(R.id.tv_order_detail_tab_car),
                findViewById(R.id.tv_order_detail_tab_settle)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(mClickListener);
        }
        showTab(0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            // Only attached fragments are hidden; the others are not in the container yet.
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
            fragment.setUserVisibleHint(fragment == mFragments[index]);
        }
        // Attaches lazily: the first tap on settlement adds fragment 2, and later taps only show
        // it.
        if (!mFragments[index].isAdded()) {
            transaction.add(R.id.fl_order_detail_content, mFragments[index]);
        }
        transaction.show(mFragments[index]).commitNow();
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.color_picton_blue : R.color.color_text));
        }
    }

    /**
     * One listener serves the three tabs and both title buttons, told apart by view id.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_order_detail_tab_info:
                    showTab(0);
                    break;
                case R.id.tv_order_detail_tab_car:
                    showTab(1);
                    break;
                case R.id.tv_order_detail_tab_settle:
                    showTab(2);
                    break;
                case R.id.tv_right:
                    // The edit screen gets only the order id.
                    Bundle bundle = new Bundle();
                    bundle.putString(ExtrasConstant.EXTRA_EDIT_ORDER_ID, mOrderId);
                    gotoActivityWithData(EditOrderInfoActivity.class, bundle);
                    break;
                case R.id.iv_right:
                    DialogFragment dialog = SimpleDialogFragment.newInstance(ORDER_DELETE_DIALOG_ID, "提示信息", "确定删除该意向单么？", "取消", "确认");
                    // Not cancelable, so the back key or an outside tap cannot close it.
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), "dialog_activity_order_detail_delete");
                    break;
            }
        }
    };

    @Override
    public void dialogCallBack(int dialogId, int result, String msg) {
        // Any answer other than confirm is ignored, for every dialog.
        if (result != DIALOG_CONFIRM_FLAG) {
            return;
        }
        switch (dialogId) {
            case ORDER_DELETE_DIALOG_ID:
                mPresenter.deleteOrderById(mOrderId);
                break;
            case SETTLE_ERROR_DIALOG:
                EventManager.post(EventConstant.EVENT_SETTLE_ERROR_EVENT);
                break;
            case SETTLE_CONFIRM_DIALOG:
                EventManager.post(EventConstant.EVENT_SETTLE_CONFIRM_EVENT);
                break;
        }
    }

    @Override
    public void showDeleteResult() {
        ToastUtils.showLong("删除成功");
        // Posts a list refresh and returns RESULT_OK before closing, so both the list and a caller
        // waiting for a result learn of the delete.
        EventManager.post(EventConstant.EVENT_ORDER_LIST_REFRESH);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers on every onStart; EventManager ignores repeats, and because unregister runs
        // only in onDestroy, events still arrive while the screen is stopped.
        EventManager.register(this);
    }

    /**
     * An arriving notification (event 5) reloads the order's info tab (event 7).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent event) {
        // ThreadMode.MAIN delivers this on the main thread; every other event is ignored here.
        if (event.what == EventConstant.EVENT_MESSAGE_NOTIFITY_REFRESH) {
            EventManager.post(EventConstant.EVENT_ORDER_DETAIL_REFRESH);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves the bus and cancels requests before super.onDestroy, so that no event or answer
        // reaches a destroyed screen.
        EventManager.unregister(this);
        mPresenter.cancelAllHttpRequests();
        super.onDestroy();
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
        // Opens login flagged as token expired; this screen stays open.
        gotoLoginRefreshToken(LoginActivity.class);
    }
}
