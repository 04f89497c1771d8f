/*
 * Connects CompanyFragment's annotated view fields and its click handler to a given root view, and
 * undoes this on unbind. The constructor looks up each id in source, casts the view to the field's
 * type and stores it on target. It then attaches listeners to the edit icon and the station label,
 * both of which route to onViewClicked. unbind clears every field and listener and may run only
 * once.
 */
package com.telranex.consumer.fragment.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telranex.consumer.R;

public class CompanyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CompanyFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the next field serves the same
   * purpose.
   */
  private View view2131230867;

  private View view2131230969;

  @UiThread
  public CompanyFragment_ViewBinding(final CompanyFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field name in its message when the id is missing from
    // source.
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'mTvCompanyAddress'", TextView.class);
    target.mTvContactPerson = Utils.findRequiredViewAsType(source, R.id.tv_contact_person, "field 'mTvContactPerson'", TextView.class);
    target.mTvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'mTvContactPhone'", TextView.class);
    target.mTvLossStandard = Utils.findRequiredViewAsType(source, R.id.tv_loss_standard, "field 'mTvLossStandard'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvCompanyStationList = Utils.findRequiredViewAsType(source, R.id.rv_company_station_list, "field 'mRvCompanyStationList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_company_edit, "method 'onViewClicked'");
    view2131230867 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_station_label, "method 'onViewClicked'");
    view2131230969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRight = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvCompanyName = null;
    target.mTvCompanyAddress = null;
    target.mTvContactPerson = null;
    target.mTvContactPhone = null;
    target.mTvLossStandard = null;
    target.mSwipeRefreshLayout = null;
    target.mRvCompanyStationList = null;

    // Removing the listeners drops their reference to target, so the views no longer reach the
    // fragment.
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131230969.setOnClickListener(null);
    view2131230969 = null;
  }
}
