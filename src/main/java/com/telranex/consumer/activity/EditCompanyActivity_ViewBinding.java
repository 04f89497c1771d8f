/*
 * Connects EditCompanyActivity's annotated fields to the views in its layout. Taps on both the
 * address text and the commit button go to onViewClicked, which tells them apart by view id. The
 * constructor looks up every view and installs two listeners. unbind undoes all of it once.
 */
package com.telranex.consumer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telranex.consumer.R;

public class EditCompanyActivity_ViewBinding implements Unbinder {
  private EditCompanyActivity target;

  /**
   * Kept only so unbind can detach the address view's listener.
   */
  private View view2131231101;

  /**
   * Kept only so unbind can detach the commit button's listener; the button has no field of its
   * own.
   */
  private View view2131231100;

  @UiThread
  public EditCompanyActivity_ViewBinding(EditCompanyActivity target) {
    // Without an explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCompanyActivity_ViewBinding(final EditCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    // The address view is both a bound field and a click source, so it is found once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_company_address, "field 'mTvCompanyAddress' and method 'onViewClicked'");
    target.mTvCompanyAddress = Utils.castView(view, R.id.tv_company_address, "field 'mTvCompanyAddress'", TextView.class);
    view2131231101 = view;
    // Debouncing ignores taps while an earlier click is still in progress, so one tap opens
    // LocationActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtContactPerson = Utils.findRequiredViewAsType(source, R.id.et_contact_person, "field 'mEtContactPerson'", EditText.class);
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
    target.mEtLossStandard = Utils.findRequiredViewAsType(source, R.id.et_loss_standard, "field 'mEtLossStandard'", EditText.class);
    target.tvContactPersonLabel = Utils.findRequiredViewAsType(source, R.id.tv_contact_person_label, "field 'tvContactPersonLabel'", TextView.class);
    // The divider is bound as a plain View, so no cast is needed.
    target.contactPersonLine = Utils.findRequiredView(source, R.id.contact_person_line, "field 'contactPersonLine'");
    target.tvContactPhoneLabel = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone_label, "field 'tvContactPhoneLabel'", TextView.class);
    // A missing commit button still throws; the description names only the method, since no field
    // holds this view.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131231100 = view;
    // A quick double tap on commit cannot start two submissions, because this listener drops the
    // second click.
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
    EditCompanyActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mEtCompanyName = null;
    target.mTvCompanyAddress = null;
    target.mEtContactPerson = null;
    target.mEtContactPhone = null;
    target.mEtLossStandard = null;
    target.tvContactPersonLabel = null;
    target.contactPersonLine = null;
    target.tvContactPhoneLabel = null;

    // Both listeners are detached so the retained views can no longer call into the activity.
    view2131231101.setOnClickListener(null);
    view2131231101 = null;
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
  }
}
