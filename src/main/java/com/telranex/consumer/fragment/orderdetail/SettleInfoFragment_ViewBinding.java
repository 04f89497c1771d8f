/*
 * Connects the settlement fragment's fields to views in its layout and routes taps on five image
 * views and two buttons to the fragment's single onViewClicked handler. The constructor looks up
 * each view by id in the source view and assigns it to the fragment. For each clickable view it
 * also installs a debouncing listener that forwards the tapped view. It keeps the fragment and
 * every clickable view so that unbind can later clear the fragment's fields and remove those
 * listeners.
 */
package com.telranex.consumer.fragment.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telranex.consumer.R;

/**
 * Implements the library's Unbinder, so the fragment can hold this object and release all bindings
 * with one call.
 */
public class SettleInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until the first unbind; unbind uses the null value to detect a repeated
   * call.
   */
  private SettleInfoFragment target;

  /**
   * Each of these seven fields keeps a view that received a click listener. unbind clears the
   * fragment fields first, so these are the only remaining handles for removing the listeners.
   */
  private View loadPoundClickView;
  private View sealFirstClickView;
  private View sealSecondClickView;
  private View sealThirdClickView;
  private View unloadPoundClickView;
  private View errorClickView;
  private View confirmClickView;

  /**
   * Marked to run on the main thread because it touches views and installs listeners. The layout
   * must contain every id looked up here: a required lookup fails with an exception whose message
   * includes the quoted description, so a missing or wrongly typed view is reported by field name
   * at bind time rather than surfacing later as a null.
   */
  @UiThread
  public SettleInfoFragment_ViewBinding(final SettleInfoFragment target, View source) {
    this.target = target;

    target.mTvOrderDetailSettleNeedTonnage = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settle_need_tonnage, "field 'mTvOrderDetailSettleNeedTonnage'", TextView.class);
    target.mTvOrderDetailSettleEssentialTonnage = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settle_essential_tonnage, "field 'mTvOrderDetailSettleEssentialTonnage'", TextView.class);
    // Reused for each clickable view, so the raw View can be kept for listener removal while the
    // typed cast goes to the fragment field.
    View view;
    // For clickable views the lookup and the cast are split: the untyped view is needed for
    // setOnClickListener and for the saved reference, and the cast then checks that it is an
    // ImageView before it reaches the fragment.
    view = Utils.findRequiredView(source, R.id.iv_order_detail_settle_load_pound, "field 'mIvOrderDetailSettleLoadPound' and method 'onViewClicked'");
    target.mIvOrderDetailSettleLoadPound = Utils.castView(view, R.id.iv_order_detail_settle_load_pound, "field 'mIvOrderDetailSettleLoadPound'", ImageView.class);
    loadPoundClickView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes this listener; rapid repeat taps are filtered by the debouncing base class
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view rather than a fixed id, so one handler in the fragment can tell
        // all seven clickable views apart by their ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_detail_settle_seal_first, "field 'mIvOrderDetailSettleSealFirst' and method 'onViewClicked'");
    target.mIvOrderDetailSettleSealFirst = Utils.castView(view, R.id.iv_order_detail_settle_seal_first, "field 'mIvOrderDetailSettleSealFirst'", ImageView.class);
    sealFirstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_detail_settle_seal_second, "field 'mIvOrderDetailSettleSealSecond' and method 'onViewClicked'");
    target.mIvOrderDetailSettleSealSecond = Utils.castView(view, R.id.iv_order_detail_settle_seal_second, "field 'mIvOrderDetailSettleSealSecond'", ImageView.class);
    sealSecondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_detail_settle_seal_third, "field 'mIvOrderDetailSettleSealThird' and method 'onViewClicked'");
    target.mIvOrderDetailSettleSealThird = Utils.castView(view, R.id.iv_order_detail_settle_seal_third, "field 'mIvOrderDetailSettleSealThird'", ImageView.class);
    sealThirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOrderDetailSettleLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settle_load_time, "field 'mTvOrderDetailSettleLoadTime'", TextView.class);
    target.mTvOrderDetailSettleNeedFluid = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settle_need_fluid, "field 'mTvOrderDetailSettleNeedFluid'", TextView.class);
    target.mTvOrderDetailSettleLoadFluid = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settle_load_fluid, "field 'mTvOrderDetailSettleLoadFluid'", TextView.class);
    target.mTvOrderDetailSettleTransport = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settle_transport, "field 'mTvOrderDetailSettleTransport'", TextView.class);
    target.mTvOrderDetailSettlePlan = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settle_plan, "field 'mTvOrderDetailSettlePlan'", TextView.class);
    target.mTvOrderDetailSettleActualTonnage = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settle_actual_tonnage, "field 'mTvOrderDetailSettleActualTonnage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_order_detail_settle_unload_pound, "field 'mIvOrderDetailSettleUnloadPound' and method 'onViewClicked'");
    target.mIvOrderDetailSettleUnloadPound = Utils.castView(view, R.id.iv_order_detail_settle_unload_pound, "field 'mIvOrderDetailSettleUnloadPound'", ImageView.class);
    unloadPoundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOrderDetailSettlePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settle_price, "field 'mTvOrderDetailSettlePrice'", TextView.class);
    target.mTvOrderDetailSettleTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settle_total, "field 'mTvOrderDetailSettleTotal'", TextView.class);
    target.mTvOrderDetailSettleUnloadTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settle_unload_time, "field 'mTvOrderDetailSettleUnloadTime'", TextView.class);
    target.tvOrderDetailSettleGapTonnage = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settle_gap_tonnage, "field 'tvOrderDetailSettleGapTonnage'", TextView.class);
    target.mTvOrderDetailSettleCheckTonnage = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settle_check_tonnage, "field 'mTvOrderDetailSettleCheckTonnage'", TextView.class);
    target.mTvOrderDetailSettleCheckTonnageChange = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settle_check_tonnage_change, "field 'mTvOrderDetailSettleCheckTonnageChange'", TextView.class);
    target.mTvOrderDetailSettleSettle = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settle_settle, "field 'mTvOrderDetailSettleSettle'", TextView.class);
    target.mTvOrderDetailSettleSettleChange = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settle_settle_change, "field 'mTvOrderDetailSettleSettleChange'", TextView.class);
    target.mTvOrderDetailSettleWaitingCost = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settle_waiting_cost, "field 'mTvOrderDetailSettleWaitingCost'", TextView.class);
    target.mTvOrderDetailSettleWaitingCostChange = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settle_waiting_cost_change, "field 'mTvOrderDetailSettleWaitingCostChange'", TextView.class);
    target.mTvOrderDetailSettleActualTonnageChange = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settle_actual_tonnage_change, "field 'mTvOrderDetailSettleActualTonnageChange'", TextView.class);
    target.mTvSettleInfoStatus = Utils.findRequiredViewAsType(source, R.id.tv_settle_info_status, "field 'mTvSettleInfoStatus'", TextView.class);
    // The two buttons follow the same pattern as the image views, except that the cast is to
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_settle_info_error, "field 'mBtnSettleInfoError' and method 'onViewClicked'");
    target.mBtnSettleInfoError = Utils.castView(view, R.id.btn_settle_info_error, "field 'mBtnSettleInfoError'", Button.class);
    errorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settle_info_confirm, "field 'mBtnSettleInfoConfirm' and method 'onViewClicked'");
    target.mBtnSettleInfoConfirm = Utils.castView(view, R.id.btn_settle_info_confirm, "field 'mBtnSettleInfoConfirm'", Button.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups with no listener; these two containers are only handed to the fragment.
    target.mRlSettleInfoBottomStatus = Utils.findRequiredViewAsType(source, R.id.rl_settle_info_bottom_status, "field 'mRlSettleInfoBottomStatus'", RelativeLayout.class);
    target.mLlSettleInfoButton = Utils.findRequiredViewAsType(source, R.id.ll_settle_info_button, "field 'mLlSettleInfoButton'", LinearLayout.class);
  }

  /**
   * Undoes everything the constructor set, in two passes: the fragment's view fields first, then
   * the listeners on the saved views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettleInfoFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field pass, so the binding already counts as released when the loop below
    // runs.
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // object itself stays alive.
    target.mTvOrderDetailSettleNeedTonnage = null;
    target.mTvOrderDetailSettleEssentialTonnage = null;
    target.mIvOrderDetailSettleLoadPound = null;
    target.mIvOrderDetailSettleSealFirst = null;
    target.mIvOrderDetailSettleSealSecond = null;
    target.mIvOrderDetailSettleSealThird = null;
    target.mTvOrderDetailSettleLoadTime = null;
    target.mTvOrderDetailSettleNeedFluid = null;
    target.mTvOrderDetailSettleLoadFluid = null;
    target.mTvOrderDetailSettleTransport = null;
    target.mTvOrderDetailSettlePlan = null;
    target.mTvOrderDetailSettleActualTonnage = null;
    target.mIvOrderDetailSettleUnloadPound = null;
    target.mTvOrderDetailSettlePrice = null;
    target.mTvOrderDetailSettleTotal = null;
    target.mTvOrderDetailSettleUnloadTime = null;
    target.tvOrderDetailSettleGapTonnage = null;
    target.mTvOrderDetailSettleCheckTonnage = null;
    target.mTvOrderDetailSettleCheckTonnageChange = null;
    target.mTvOrderDetailSettleSettle = null;
    target.mTvOrderDetailSettleSettleChange = null;
    target.mTvOrderDetailSettleWaitingCost = null;
    target.mTvOrderDetailSettleWaitingCostChange = null;
    target.mTvOrderDetailSettleActualTonnageChange = null;
    target.mTvSettleInfoStatus = null;
    target.mBtnSettleInfoError = null;
    target.mBtnSettleInfoConfirm = null;
    target.mRlSettleInfoBottomStatus = null;
    target.mLlSettleInfoButton = null;

    // Removing each listener drops the fragment reference captured by it; the saved view fields
    // are then nulled as well, so after unbind this object holds no views.
    loadPoundClickView.setOnClickListener(null);
    loadPoundClickView = null;
    sealFirstClickView.setOnClickListener(null);
    sealFirstClickView = null;
    sealSecondClickView.setOnClickListener(null);
    sealSecondClickView = null;
    sealThirdClickView.setOnClickListener(null);
    sealThirdClickView = null;
    unloadPoundClickView.setOnClickListener(null);
    unloadPoundClickView = null;
    errorClickView.setOnClickListener(null);
    errorClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
