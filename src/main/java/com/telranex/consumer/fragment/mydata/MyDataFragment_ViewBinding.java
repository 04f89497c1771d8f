/*
 * Connects MyDataFragment's annotated fields to views of the inflated layout and routes six
 * clickable views to its onViewClicked. The constructor looks up each view by id, keeps the
 * clickable ones in its own fields, and attaches debouncing listeners. unbind undoes this by
 * nulling the target's fields, detaching the listeners and dropping its references.
 * ButterKnife.bind in initView creates the instance, and it can be unbound only once.
 */
package com.telranex.consumer.fragment.mydata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telranex.consumer.R;

public class MyDataFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private MyDataFragment target;

  /**
   * These views are kept only so unbind can detach their listeners. The date, station and fluid
   * rows have no field on the target.
   */
  private View rlPlanArrivedView;
  private View rlPlanNotArrivedView;
  private View rlNewOrderView;
  private View llDateView;
  private View llStationView;
  private View llFluidView;

  @UiThread
  public MyDataFragment_ViewBinding(final MyDataFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is missing from
    // the layout or the view has the wrong type.
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvMyDataDate = Utils.findRequiredViewAsType(source, R.id.tv_myData_date, "field 'mTvMyDataDate'", TextView.class);
    target.mTvMyDataStationName = Utils.findRequiredViewAsType(source, R.id.tv_myData_station_name, "field 'mTvMyDataStationName'", TextView.class);
    target.mTvMyDataFluidName = Utils.findRequiredViewAsType(source, R.id.tv_myData_fluid_name, "field 'mTvMyDataFluidName'", TextView.class);
    target.mTvMyDataPlanArrivedNum = Utils.findRequiredViewAsType(source, R.id.tv_myData_plan_arrived_num, "field 'mTvMyDataPlanArrivedNum'", TextView.class);
    // One local is reused for every clickable lookup, and each result is copied into its own field
    // before the next lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_myData_plan_arrived, "field 'mRlMyDataPlanArrived' and method 'onViewClicked'");
    target.mRlMyDataPlanArrived = Utils.castView(view, R.id.rl_myData_plan_arrived, "field 'mRlMyDataPlanArrived'", RelativeLayout.class);
    rlPlanArrivedView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMyDataPlanNotArrivedNum = Utils.findRequiredViewAsType(source, R.id.tv_myData_plan_not_arrived_num, "field 'mTvMyDataPlanNotArrivedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_myData_plan_not_arrived, "field 'mRlMyDataPlanNotArrived' and method 'onViewClicked'");
    target.mRlMyDataPlanNotArrived = Utils.castView(view, R.id.rl_myData_plan_not_arrived, "field 'mRlMyDataPlanNotArrived'", RelativeLayout.class);
    rlPlanNotArrivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMyDataMyAdd = Utils.findRequiredViewAsType(source, R.id.tv_myData_my_add, "field 'mTvMyDataMyAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_myData_new_order, "field 'mRlMyDataNewOrder' and method 'onViewClicked'");
    target.mRlMyDataNewOrder = Utils.castView(view, R.id.rl_myData_new_order, "field 'mRlMyDataNewOrder'", RelativeLayout.class);
    rlNewOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The date, station and fluid containers are bound only for clicks, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.ll_myData_date, "method 'onViewClicked'");
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myData_station, "method 'onViewClicked'");
    llStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myData_fluid, "method 'onViewClicked'");
    llFluidView = view;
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
    MyDataFragment target = this.target;
    // A second unbind fails here, because the line below clears target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mIvRight = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mToolbar = null;
    target.mTvMyDataDate = null;
    target.mTvMyDataStationName = null;
    target.mTvMyDataFluidName = null;
    target.mTvMyDataPlanArrivedNum = null;
    target.mRlMyDataPlanArrived = null;
    target.mTvMyDataPlanNotArrivedNum = null;
    target.mRlMyDataPlanNotArrived = null;
    target.mTvMyDataMyAdd = null;
    target.mRlMyDataNewOrder = null;

    // Detaching the listeners drops the anonymous instances that capture the fragment, so the
    // views no longer reach it after unbind.
    rlPlanArrivedView.setOnClickListener(null);
    rlPlanArrivedView = null;
    rlPlanNotArrivedView.setOnClickListener(null);
    rlPlanNotArrivedView = null;
    rlNewOrderView.setOnClickListener(null);
    rlNewOrderView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    llStationView.setOnClickListener(null);
    llStationView = null;
    llFluidView.setOnClickListener(null);
    llFluidView = null;
  }
}
