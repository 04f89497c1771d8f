/*
 * Binds EditStationActivity's fields to views found under a root view, and sends clicks on three
 * of those views to the activity's onViewClicked; unbind undoes all of it. The constructor looks
 * up each view by id and casts it to the field's type. It keeps the clickable views in its own
 * fields so that unbind can still detach their listeners after it has cleared the activity's
 * fields. unbind may run only once, and the binding holds the activity until then.
 */
package com.telranex.consumer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telranex.consumer.R;

public class EditStationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it; a null here means the binding is already cleared.
   */
  private EditStationActivity target;

  /**
   * Kept apart from target.mIvRight so that unbind can still reach the view and remove its
   * listener after the activity's fields are nulled.
   */
  private View ivRightView;

  private View tvStationAddressView;

  private View tvCommitView;

  @UiThread
  public EditStationActivity_ViewBinding(EditStationActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditStationActivity_ViewBinding(final EditStationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    ivRightView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, then
    // passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtStationName = Utils.findRequiredViewAsType(source, R.id.et_station_name, "field 'mEtStationName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_station_address, "field 'mTvStationAddress' and method 'onViewClicked'");
    target.mTvStationAddress = Utils.castView(view, R.id.tv_station_address, "field 'mTvStationAddress'", TextView.class);
    tvStationAddressView = view;
    // Uses the same handler as the right icon, so the activity gets the clicked view as its
    // argument to tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtContactPerson = Utils.findRequiredViewAsType(source, R.id.et_contact_person, "field 'mEtContactPerson'", EditText.class);
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
    target.etStorageTank = Utils.findRequiredViewAsType(source, R.id.et_storage_tank, "field 'etStorageTank'", EditText.class);
    // Kept as a plain View, so no cast is done.
    target.viewPhoneLine = Utils.findRequiredView(source, R.id.view_phone_line, "field 'viewPhoneLine'");
    target.tvContactPersonLabel = Utils.findRequiredViewAsType(source, R.id.tv_contact_person_label, "field 'tvContactPersonLabel'", TextView.class);
    target.tvContactPhoneLabel = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone_label, "field 'tvContactPhoneLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditStationActivity target = this.target;
    // A second call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvRight = null;
    target.mToolbar = null;
    target.mEtStationName = null;
    target.mTvStationAddress = null;
    target.mTvCommit = null;
    target.mEtContactPerson = null;
    target.mEtContactPhone = null;
    target.etStorageTank = null;
    target.viewPhoneLine = null;
    target.tvContactPersonLabel = null;
    target.tvContactPhoneLabel = null;

    // The anonymous listeners capture the activity, so removing them drops that reference from
    // views that may outlive this binding.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvStationAddressView.setOnClickListener(null);
    tvStationAddressView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
