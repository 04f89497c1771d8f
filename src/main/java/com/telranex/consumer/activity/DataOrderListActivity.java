/*
 * Reads the filter extras, sets up the order list, then asks the presenter for the matching
 * orders. The presenter answers through showDataOrderList, and through showProgress,
 * dismissProgress, showToast and onTokenExpired for loading, messages and an expired login.
 * Pending requests are cancelled when the screen is destroyed.
 */
package com.telranex.consumer.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telranex.common.activity.BaseActivity;
import com.telranex.consumer.R;
import com.telranex.consumer.adapter.OrderAdapter;
import com.telranex.consumer.bean.BusinessOrderBean;
import com.telranex.consumer.constant.Constant.ExtrasConstant;
import com.telranex.consumer.http.response.BusinessOrderData;
import com.telranex.consumer.mvp.presenter.DataOrderPresenterImpl;
import com.telranex.consumer.mvp.view.DataOrderContract;
import com.telranex.consumer.utils.DisplayUtil;
import com.telranex.consumer.utils.SpaceItemDecoration;

/**
 * Lists the orders behind one row of my data, for its station, fluid, date range and order type.
 * A tapped order opens its detail.
 */
public class DataOrderListActivity extends BaseActivity implements DataOrderContract.DataOrderView {
    private OrderAdapter mAdapter;
    private DataOrderContract.DataOrderPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_order_list;
    }

    @Override
    protected void initData() {
        // The screen must be opened with extras, since getIntentExtra returns null when there are
        // none; each missing key falls back to an empty string.
        Bundle bundle = getIntentExtra();
        initTitleBar((Toolbar) findViewById(R.id.toolbar), (TextView) findViewById(R.id.tv_title),
                bundle.getString(ExtrasConstant.EXTRA_DATA_LIST_TITILE, ""), true);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Puts 15 dp between rows, turned into pixels for this screen's density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2px(this, 15.0F)));
        mAdapter = new OrderAdapter();
        // Shown by the adapter while it holds no orders, including before the answer arrives.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.recycler_view_empty_view, recyclerView, false));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail with the extras built from the tapped order, so that the
                // detail's tabs find the ids they read.
                gotoActivityWithData(OrderDetailActivity.class,
                        OrderDetailActivity.extrasOf((BusinessOrderBean) adapter.getItem(position)));
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The presenter hands its arguments on in this order as station_id, require_fluid,
        // plan_arrive_time_start, plan_arrive_time_end and order_type.
        mPresenter = new DataOrderPresenterImpl(this);
        mPresenter.getDataOrderList(bundle.getString(ExtrasConstant.EXTRA_MYDATA_STATION_ID, ""),
                bundle.getString(ExtrasConstant.EXTRA_MYDATA_FLUID_ID, ""), bundle.getString(ExtrasConstant.EXTRA_MYDATA_START_TIME, ""),
                bundle.getString(ExtrasConstant.EXTRA_MYDATA_END_TIME, ""), bundle.getString(ExtrasConstant.EXTRA_MYDATA_ORDER_TYPE, ""));
    }

    @Override
    public void showDataOrderList(BusinessOrderData data) {
        // A null answer is passed on as a null list rather than read from.
        mAdapter.setNewData(data == null ? null : data.getData());
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so that no answer reaches this screen after it is gone.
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
        // Opens login flagged as token expired; this list stays underneath.
        gotoLoginRefreshToken(LoginActivity.class);
    }
}
