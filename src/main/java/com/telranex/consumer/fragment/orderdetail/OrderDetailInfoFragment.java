/*
 * Shows an order's summary: number, consumer, truck count, planned quantity, fluid, arrival time,
 * station, contact and remark. initData clears the texts, creates the presenter and requests the
 * detail for the order id from the host activity's intent, and showOrderDetailInfo fills the texts
 * from the result. While the fragment is registered with the event bus, a refresh event requests
 * the same order again. Registration happens in onStart. onDestroyView ends it and also cancels
 * pending requests and clears the view bindings.
 */
package com.telranex.consumer.fragment.orderdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.telranex.common.bean.PostEvent;
import com.telranex.common.utils.EventManager;
import com.telranex.consumer.R;
import com.telranex.consumer.activity.LoginActivity;
import com.telranex.consumer.bean.OrderDetailInfoBean;
import com.telranex.consumer.constant.Constant.EventConstant;
import com.telranex.consumer.constant.Constant.ExtrasConstant;
import com.telranex.consumer.fragment.BaseFragment;
import com.telranex.consumer.mvp.presenter.OrderDetailInfoPresenterImpl;
import com.telranex.consumer.mvp.view.OrderDetailInfoContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailInfoFragment extends BaseFragment implements OrderDetailInfoContract.OrderDetailInfoView{
    @BindView(R.id.tv_order_detail_order_id)
    TextView mTvOrderDetailOrderId;
    @BindView(R.id.tv_order_detail_consumer_name)
    TextView mTvOrderDetailConsumerName;
    @BindView(R.id.tv_order_detail_car_num)
    TextView mTvOrderDetailCarNum;
    @BindView(R.id.tv_order_detail_tonnage)
    TextView mTvOrderDetailTonnage;
    @BindView(R.id.tv_order_detail_need_fluid)
    TextView mTvOrderDetailNeedFluid;
    @BindView(R.id.tv_order_detail_time)
    TextView mTvOrderDetailTime;
    @BindView(R.id.tv_order_detail_station_name)
    TextView mTvOrderDetailStationName;
    @BindView(R.id.tv_order_detail_station_address)
    TextView mTvOrderDetailStationAddress;
    @BindView(R.id.tv_order_detail_remark)
    TextView mTvOrderDetailRemark;
    @BindView(R.id.tv_order_detail_contract)
    TextView mTvOrderDetailContract;
    @BindView(R.id.tv_order_detail_contract_phone)
    TextView mTvOrderDetailContractPhone;
    private String mOrderId;
    private OrderDetailInfoPresenterImpl mPresenter;
    private Unbinder mBind;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail_info;
    }

    @Override
    protected void initView(View view) {
        mBind = ButterKnife.bind(this, view);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        // Needs the views bound by initView first. The presenter has to exist before
        // parseDataFromIntent sends the request.
        setViewToEmpty();
        mPresenter = new OrderDetailInfoPresenterImpl(this);

        parseDataFromIntent();
    }

    private void parseDataFromIntent() {
        // A missing key gives the empty default. Then getOrderDetailInfo sends nothing, and later
        // refresh events send nothing either, because they reuse this id.
        mOrderId = getActivity().getIntent().getExtras().getString(ExtrasConstant.EXTRA_BUSINESS_ORDER_ID, "");
        getOrderDetailInfo(mOrderId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers on every start. onDestroyView unregisters.
        EventManager.register(this);
    }
    @Override
    public void onDestroyView() {
        // A stop leaves the subscription and any pending requests active.
        EventManager.unregister(this);
        // Pending detail requests are cancelled before the views are unbound.
        mPresenter.cancelAllHttpRequests();
        // Unbinding a second time throws, so this must run only once per bind.
        mBind.unbind();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent event) {
        if (event.what == EventConstant.EVENT_ORDER_DETAIL_REFRESH) {
            getOrderDetailInfo(mOrderId);
        }
    }

    private void getOrderDetailInfo(String orderId) {
        if (!TextUtils.isEmpty(orderId)) {
            mPresenter.getOrderDetailInfo(orderId);
        }
    }

    public static OrderDetailInfoFragment newInstance() {
        // The arguments stay empty, because the order id is read from the activity's intent.
        OrderDetailInfoFragment fragment = new OrderDetailInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }


    @Override
    public void showOrderDetailInfo(OrderDetailInfoBean orderDetailInfo) {
        if (orderDetailInfo == null) {
            return;
        }
        mTvOrderDetailOrderId.setText(orderDetailInfo.getOrderNumber());
        mTvOrderDetailConsumerName.setText(orderDetailInfo.getConsumerName());
        mTvOrderDetailCarNum.setText(orderDetailInfo.getTruckCount());
        mTvOrderDetailTonnage.setText(orderDetailInfo.getPlanQuantity());
        mTvOrderDetailNeedFluid.setText(orderDetailInfo.getRequireFluidName());
        mTvOrderDetailTime.setText(orderDetailInfo.getPlanArriveTime());
        if (orderDetailInfo.getStation() != null) {
            mTvOrderDetailStationName.setText(orderDetailInfo.getStation().getStationName());
            mTvOrderDetailStationAddress.setText(orderDetailInfo.getStation().getStationAddress());
            mTvOrderDetailContract.setText(orderDetailInfo.getStation().getConsignee());
            mTvOrderDetailContractPhone.setText(orderDetailInfo.getStation().getConsigneePhone());
        }
        mTvOrderDetailRemark.setText(orderDetailInfo.getMark());
    }

    /**
     * Clears all eleven texts so that nothing shows until the first response arrives.
     */
    private void setViewToEmpty() {
        mTvOrderDetailOrderId.setText("");
        mTvOrderDetailConsumerName.setText("");
        mTvOrderDetailCarNum.setText("");
        mTvOrderDetailTonnage.setText("");
        mTvOrderDetailNeedFluid.setText("");
        mTvOrderDetailTime.setText("");
        mTvOrderDetailStationName.setText("");
        mTvOrderDetailStationAddress.setText("");
        mTvOrderDetailRemark.setText("");
        mTvOrderDetailContractPhone.setText("");
        mTvOrderDetailContract.setText("");
    }

    @Override
    public void showToast(String msg) {
        // Shows a short toast, while the car info fragment uses a long one.
        ToastUtils.showShort(msg);
    }

    @Override
    public void onTokenExpired() {
        // Passes control to the base fragment's login redirect, with LoginActivity as the target.
        gotoLoginRefreshToken(LoginActivity.class);
    }
}
