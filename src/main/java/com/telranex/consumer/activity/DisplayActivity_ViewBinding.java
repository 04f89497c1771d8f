/*
 * Connects DisplayActivity's annotated fields to views in its layout and routes taps on the
 * download icon to onViewClicked. The constructor fills the fields and installs the listener.
 * unbind clears both exactly once.
 */
package com.telranex.consumer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.telranex.consumer.R;

public class DisplayActivity_ViewBinding implements Unbinder {
  private DisplayActivity target;

  /**
   * Held so unbind can remove the click listener it installed.
   */
  private View view2131230892;

  @UiThread
  public DisplayActivity_ViewBinding(DisplayActivity target) {
    // With only the activity given, the window's decor view is the root the views are searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisplayActivity_ViewBinding(final DisplayActivity target, View source) {
    this.target = target;

    View view;
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    view2131230892 = view;
    // DebouncingOnClickListener drops taps that arrive while a previous click is still being
    // handled, so rapid taps do not start several downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPvPhotoDisplay = Utils.findRequiredViewAsType(source, R.id.pv_photo_display, "field 'mPvPhotoDisplay'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayActivity target = this.target;
    // A second unbind fails loudly instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mIvRight = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mToolbar = null;
    target.mPvPhotoDisplay = null;

    // The listener is removed before the reference is dropped so the view no longer calls back
    // into the activity.
    view2131230892.setOnClickListener(null);
    view2131230892 = null;
  }
}
