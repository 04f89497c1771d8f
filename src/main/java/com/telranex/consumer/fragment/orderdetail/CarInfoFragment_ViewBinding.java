/*
 * Binds CarInfoFragment's twelve text views from an inflated layout and wires its three call views
 * to onViewClicked through debounced click listeners. The constructor fills the fragment's fields.
 * unbind reverses this by setting each field to null and detaching the listeners. A binding object
 * supports a single unbind: it drops its target reference, and a second call throws
 * IllegalStateException.
 */
package com.telranex.consumer.fragment.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telranex.consumer.R;

public class CarInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private CarInfoFragment target;

  /**
   * Kept so that unbind can detach the listener from the co-driver call view. The next two fields
   * do the same for the escort and main call views.
   */
  private View copilotCallView;

  private View supercargoCallView;

  private View carCallView;

  @UiThread
  public CarInfoFragment_ViewBinding(final CarInfoFragment target, View source) {
    this.target = target;

    // Reused for each of the three clickable views. Every listener forwards the clicked view
    // itself, and onViewClicked switches on its id.
    View view;
    // findRequiredViewAsType throws when the id is absent or its view is not a TextView, so the
    // layout must contain every one of these ids.
    target.mTvOrderDetailCarName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_car_name, "field 'mTvOrderDetailCarName'", TextView.class);
    target.mTvOrderDetailCarPlate = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_car_plate, "field 'mTvOrderDetailCarPlate'", TextView.class);
    target.mTvOrderDetailCarPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_car_phone, "field 'mTvOrderDetailCarPhone'", TextView.class);
    target.mTvOrderDetailCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_car_status, "field 'mTvOrderDetailCarStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_car_copilot_call, "field 'mTvOrderDetailCarCopilotCall' and method 'onViewClicked'");
    target.mTvOrderDetailCarCopilotCall = Utils.castView(view, R.id.tv_order_detail_car_copilot_call, "field 'mTvOrderDetailCarCopilotCall'", TextView.class);
    copilotCallView = view;
    // Debounced, so rapid repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOrderDetailCarCopilotName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_car_copilot_name, "field 'mTvOrderDetailCarCopilotName'", TextView.class);
    target.mTvOrderDetailCarCopilotPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_car_copilot_phone, "field 'mTvOrderDetailCarCopilotPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_car_supercargo_call, "field 'mTvOrderDetailCarSupercargoCall' and method 'onViewClicked'");
    target.mTvOrderDetailCarSupercargoCall = Utils.castView(view, R.id.tv_order_detail_car_supercargo_call, "field 'mTvOrderDetailCarSupercargoCall'", TextView.class);
    supercargoCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOrderDetailCarSupercargoName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_car_supercargo_name, "field 'mTvOrderDetailCarSupercargoName'", TextView.class);
    target.mTvOrderDetailCarSupercargoPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_car_supercargo_phone, "field 'mTvOrderDetailCarSupercargoPhone'", TextView.class);
    target.mTvOrderDetailCarTrailer = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_car_trailer, "field 'mTvOrderDetailCarTrailer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_car_call, "field 'mTvOrderDetailCarCall' and method 'onViewClicked'");
    target.mTvOrderDetailCarCall = Utils.castView(view, R.id.tv_order_detail_car_call, "field 'mTvOrderDetailCarCall'", TextView.class);
    carCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before anything else, so any later unbind finds
    // null and throws.
    CarInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderDetailCarName = null;
    target.mTvOrderDetailCarPlate = null;
    target.mTvOrderDetailCarPhone = null;
    target.mTvOrderDetailCarStatus = null;
    target.mTvOrderDetailCarCopilotCall = null;
    target.mTvOrderDetailCarCopilotName = null;
    target.mTvOrderDetailCarCopilotPhone = null;
    target.mTvOrderDetailCarSupercargoCall = null;
    target.mTvOrderDetailCarSupercargoName = null;
    target.mTvOrderDetailCarSupercargoPhone = null;
    target.mTvOrderDetailCarTrailer = null;
    target.mTvOrderDetailCarCall = null;

    // Detaching the listeners means the views no longer hold the fragment through the anonymous
    // classes.
    copilotCallView.setOnClickListener(null);
    copilotCallView = null;
    supercargoCallView.setOnClickListener(null);
    supercargoCallView = null;
    carCallView.setOnClickListener(null);
    carCallView = null;
  }
}
