/*
 * Binds HistoryMessageActivity's six view fields by id under a root view and sends clicks on the
 * delete-all text to the activity's onViewClicked. unbind clears those fields and the listener,
 * and it may run only once.
 */
package com.telranex.consumer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telranex.consumer.R;

public class HistoryMessageActivity_ViewBinding implements Unbinder {
  private HistoryMessageActivity target;

  /**
   * Kept apart from the activity's field so that unbind can remove the listener after the
   * activity's fields are nulled.
   */
  private View tvMessageHistoryDeleteView;

  @UiThread
  public HistoryMessageActivity_ViewBinding(HistoryMessageActivity target) {
    // Searches the whole decor view, so every id must be present in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryMessageActivity_ViewBinding(final HistoryMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field from the quoted text.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvMessageHistoryList = Utils.findRequiredViewAsType(source, R.id.rv_message_history_list, "field 'mRvMessageHistoryList'", RecyclerView.class);
    target.mSrflMessageHistoryRefresh = Utils.findRequiredViewAsType(source, R.id.srfl_message_history_refresh, "field 'mSrflMessageHistoryRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_message_history_delete, "field 'tvMessageHistoryDelete' and method 'onViewClicked'");
    target.tvMessageHistoryDelete = Utils.castView(view, R.id.tv_message_history_delete, "field 'tvMessageHistoryDelete'", TextView.class);
    tvMessageHistoryDeleteView = view;
    // Debounced: a click that follows another too closely is ignored before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMessageHistoryParent = Utils.findRequiredViewAsType(source, R.id.rl_message_history_parent, "field 'rlMessageHistoryParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryMessageActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRvMessageHistoryList = null;
    target.mSrflMessageHistoryRefresh = null;
    target.tvMessageHistoryDelete = null;
    target.rlMessageHistoryParent = null;

    // Removing the listener drops the view's reference to the activity, which the anonymous class
    // captured.
    tvMessageHistoryDeleteView.setOnClickListener(null);
    tvMessageHistoryDeleteView = null;
  }
}
