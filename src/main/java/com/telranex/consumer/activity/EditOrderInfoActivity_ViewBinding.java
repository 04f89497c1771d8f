/*
 * Connects an EditOrderInfoActivity to the views in its layout. The constructor looks up each view
 * by resource id and stores it in the activity's fields. It also attaches a click handler to seven
 * of those views, and each handler forwards to the activity's onViewClicked. The views that get a
 * listener are also kept in this object's own fields, so that unbind can detach the listeners
 * later. unbind clears the activity's view fields, removes the listeners and drops the reference
 * to the activity; calling it a second time throws.
 */
package com.telranex.consumer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telranex.consumer.R;

public class EditOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which is how a repeated unbind is detected.
   */
  private EditOrderInfoActivity target;

  /**
   * Each of these fields holds a view that received a click listener, and is kept only so that
   * unbind can remove that listener. Each one is the same object that is stored in the matching
   * activity field.
   */
  private View ivRightClickView;
  private View rlEditOrderPersonClickView;
  private View rlEditOrderFluidClickView;
  private View rlEditOrderPlanArriveTimeClickView;
  private View rlEditOrderStationNameClickView;
  private View rlEditOrderStationAddressClickView;
  private View btnEditOrderConfirmClickView;

  /**
   * Binds against the window's decor view, so every id is searched for in the whole window
   * hierarchy. The content view must already be set, or the required lookups below throw.
   */
  @UiThread
  public EditOrderInfoActivity_ViewBinding(EditOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditOrderInfoActivity_ViewBinding(final EditOrderInfoActivity target, View source) {
    this.target = target;

    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    View view;
    // A clickable view is first found untyped, so that the same reference can be cast into the
    // activity field and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    ivRightClickView = view;
    // Butter Knife's debouncing listener drops further clicks until the current one has been
    // handled, so a quick double tap reaches onViewClicked once. All seven handlers pass the
    // clicked view, so onViewClicked has to tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvEditOrderPerson = Utils.findRequiredViewAsType(source, R.id.tv_edit_order_person, "field 'mTvEditOrderPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_order_person, "field 'mRlEditOrderPerson' and method 'onViewClicked'");
    target.mRlEditOrderPerson = Utils.castView(view, R.id.rl_edit_order_person, "field 'mRlEditOrderPerson'", RelativeLayout.class);
    rlEditOrderPersonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtEditOrderCarNum = Utils.findRequiredViewAsType(source, R.id.et_edit_order_car_num, "field 'mEtEditOrderCarNum'", EditText.class);
    target.mEtEditOrderTonnage = Utils.findRequiredViewAsType(source, R.id.et_edit_order_tonnage, "field 'mEtEditOrderTonnage'", EditText.class);
    target.mTvEditOrderFluid = Utils.findRequiredViewAsType(source, R.id.tv_edit_order_fluid, "field 'mTvEditOrderFluid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_order_fluid, "field 'mRlEditOrderFluid' and method 'onViewClicked'");
    target.mRlEditOrderFluid = Utils.castView(view, R.id.rl_edit_order_fluid, "field 'mRlEditOrderFluid'", RelativeLayout.class);
    rlEditOrderFluidClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvEditOrderPlanArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_edit_order_plan_arrive_time, "field 'mTvEditOrderPlanArriveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_order_plan_arrive_time, "field 'mRlEditOrderPlanArriveTime' and method 'onViewClicked'");
    target.mRlEditOrderPlanArriveTime = Utils.castView(view, R.id.rl_edit_order_plan_arrive_time, "field 'mRlEditOrderPlanArriveTime'", RelativeLayout.class);
    rlEditOrderPlanArriveTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvEditOrderStationName = Utils.findRequiredViewAsType(source, R.id.tv_edit_order_station_name, "field 'mTvEditOrderStationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_order_station_name, "field 'mRlEditOrderStationName' and method 'onViewClicked'");
    target.mRlEditOrderStationName = Utils.castView(view, R.id.rl_edit_order_station_name, "field 'mRlEditOrderStationName'", RelativeLayout.class);
    rlEditOrderStationNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvEditOrderStationAddress = Utils.findRequiredViewAsType(source, R.id.tv_edit_order_station_address, "field 'mTvEditOrderStationAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_order_station_address, "field 'mRlEditOrderStationAddress' and method 'onViewClicked'");
    target.mRlEditOrderStationAddress = Utils.castView(view, R.id.rl_edit_order_station_address, "field 'mRlEditOrderStationAddress'", RelativeLayout.class);
    rlEditOrderStationAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtEditOrderConsignee = Utils.findRequiredViewAsType(source, R.id.et_edit_order_consignee, "field 'mEtEditOrderConsignee'", EditText.class);
    target.mEtEditOrderPhone = Utils.findRequiredViewAsType(source, R.id.et_edit_order_phone, "field 'mEtEditOrderPhone'", EditText.class);
    target.mEtEditOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_edit_order_remark, "field 'mEtEditOrderRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_order_confirm, "field 'btnEditOrderConfirm' and method 'onViewClicked'");
    target.btnEditOrderConfirm = Utils.castView(view, R.id.btn_edit_order_confirm, "field 'btnEditOrderConfirm'", Button.class);
    btnEditOrderConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the views and listeners once the activity no longer needs them.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before anything else is cleared. A
    // second call therefore finds null and throws "Bindings already cleared.".
    EditOrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that reads these fields sees null instead of a view.
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mToolbar = null;
    target.mTvEditOrderPerson = null;
    target.mRlEditOrderPerson = null;
    target.mEtEditOrderCarNum = null;
    target.mEtEditOrderTonnage = null;
    target.mTvEditOrderFluid = null;
    target.mRlEditOrderFluid = null;
    target.mTvEditOrderPlanArriveTime = null;
    target.mRlEditOrderPlanArriveTime = null;
    target.mTvEditOrderStationName = null;
    target.mRlEditOrderStationName = null;
    target.mTvEditOrderStationAddress = null;
    target.mRlEditOrderStationAddress = null;
    target.mEtEditOrderConsignee = null;
    target.mEtEditOrderPhone = null;
    target.mEtEditOrderRemark = null;
    target.btnEditOrderConfirm = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the activity, so leaving them on the views would keep the activity reachable from its view
    // tree.
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
    rlEditOrderPersonClickView.setOnClickListener(null);
    rlEditOrderPersonClickView = null;
    rlEditOrderFluidClickView.setOnClickListener(null);
    rlEditOrderFluidClickView = null;
    rlEditOrderPlanArriveTimeClickView.setOnClickListener(null);
    rlEditOrderPlanArriveTimeClickView = null;
    rlEditOrderStationNameClickView.setOnClickListener(null);
    rlEditOrderStationNameClickView = null;
    rlEditOrderStationAddressClickView.setOnClickListener(null);
    rlEditOrderStationAddressClickView = null;
    btnEditOrderConfirmClickView.setOnClickListener(null);
    btnEditOrderConfirmClickView = null;
  }
}
