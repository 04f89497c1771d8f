/*
 * Connects a StationFragment to the views of its inflated layout. The constructor looks up each
 * required id in source and fills six view fields on the fragment. It also sends clicks on four
 * views to the fragment's one onViewClicked method, which gets the clicked view and must tell them
 * apart. Two of those four views also fill fields. The four clickable views are kept here so
 * unbind can detach their listeners. unbind may run only once; it nulls the fragment's fields so
 * the fragment stops holding the layout.
 */
package com.telranex.consumer.fragment.station;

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

public class StationFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds null and throws.
   */
  private StationFragment target;

  /**
   * Kept only so unbind can clear the listener. iv_clear_position and tv_select_position have no
   * field on the fragment, so these references are the only handle on them.
   */
  private View ivRightView;
  private View tvPositionView;
  private View ivClearPositionView;
  private View tvSelectPositionView;

  @UiThread
  public StationFragment_ViewBinding(final StationFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, findRequiredView throws with this description text, so a
    // layout without one of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    ivRightView = view;
    // After one click is accepted, DebouncingOnClickListener ignores clicks until it re-enables,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_position, "field 'mTvPosition' and method 'onViewClicked'");
    target.mTvPosition = Utils.castView(view, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    tvPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // This view gets a listener but no field, which is why the description names only the method.
    view = Utils.findRequiredView(source, R.id.iv_clear_position, "method 'onViewClicked'");
    ivClearPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_position, "method 'onViewClicked'");
    tvSelectPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StationFragment target = this.target;
    // Without this check, a second call would fail later on the view references below, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before anything else, so any later call stops at the check above.
    this.target = null;

    target.mIvRight = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvPosition = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Each anonymous listener captures target, so removing it keeps views that outlive this
    // binding from holding the fragment.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvPositionView.setOnClickListener(null);
    tvPositionView = null;
    ivClearPositionView.setOnClickListener(null);
    ivClearPositionView = null;
    tvSelectPositionView.setOnClickListener(null);
    tvSelectPositionView = null;
  }
}
