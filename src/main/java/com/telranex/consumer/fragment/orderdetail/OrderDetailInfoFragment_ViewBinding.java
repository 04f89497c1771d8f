/*
 * Binds eleven TextViews of an OrderDetailInfoFragment to views in a given layout and later
 * releases them. The constructor looks up each view by id inside the source view and stores it in
 * the matching field of the target. unbind() forgets the target and sets every one of those fields
 * back to null. It must come after the constructor, and only once.
 */
package com.telranex.consumer.fragment.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telranex.consumer.R;

public class OrderDetailInfoFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can reach the fragment again; it becomes null after unbind, which is how
   * a second call is detected.
   */
  private OrderDetailInfoFragment target;

  @UiThread
  public OrderDetailInfoFragment_ViewBinding(OrderDetailInfoFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and the view to be a TextView; the quoted
    // text names the field in the failure message when it does not.
    target.mTvOrderDetailOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_id, "field 'mTvOrderDetailOrderId'", TextView.class);
    target.mTvOrderDetailConsumerName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_consumer_name, "field 'mTvOrderDetailConsumerName'", TextView.class);
    target.mTvOrderDetailCarNum = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_car_num, "field 'mTvOrderDetailCarNum'", TextView.class);
    target.mTvOrderDetailTonnage = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_tonnage, "field 'mTvOrderDetailTonnage'", TextView.class);
    target.mTvOrderDetailNeedFluid = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_need_fluid, "field 'mTvOrderDetailNeedFluid'", TextView.class);
    target.mTvOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'mTvOrderDetailTime'", TextView.class);
    target.mTvOrderDetailStationName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_station_name, "field 'mTvOrderDetailStationName'", TextView.class);
    target.mTvOrderDetailStationAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_station_address, "field 'mTvOrderDetailStationAddress'", TextView.class);
    target.mTvOrderDetailContract = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_contract, "field 'mTvOrderDetailContract'", TextView.class);
    target.mTvOrderDetailRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_remark, "field 'mTvOrderDetailRemark'", TextView.class);
    target.mTvOrderDetailContractPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_contract_phone, "field 'mTvOrderDetailContractPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below can still reach the
    // fragment after this binding has dropped its reference.
    OrderDetailInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderDetailOrderId = null;
    target.mTvOrderDetailConsumerName = null;
    target.mTvOrderDetailCarNum = null;
    target.mTvOrderDetailTonnage = null;
    target.mTvOrderDetailNeedFluid = null;
    target.mTvOrderDetailTime = null;
    target.mTvOrderDetailStationName = null;
    target.mTvOrderDetailStationAddress = null;
    target.mTvOrderDetailContract = null;
    target.mTvOrderDetailRemark = null;
    target.mTvOrderDetailContractPhone = null;
  }
}
