/*
 * Butter Knife binding for MainActivity: it looks up sixteen views by id into the activity's
 * fields and attaches debounced click listeners to ten of them, all calling the activity's single
 * onViewClicked, which tells them apart by view id. Each clickable view is also held in a private
 * field so unbind can remove its listener. unbind clears the activity's fields first, then
 * detaches and drops each listener, and throws if called a second time.
 */
package com.telranex.consumer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telranex.consumer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * One private reference per clickable view, named as they stand; they exist only so unbind can
   * reach each view again.
   */
  private View view7f09012b;

  private View view7f09012c;

  private View view7f09012d;

  private View view7f09012e;

  private View view7f090132;

  private View view7f09021b;

  private View view7f090220;

  private View view7f090107;

  private View view7f090229;

  private View view7f090064;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Convenience form that binds against the activity's own decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field if the id is absent from the
    // layout, so a layout change that drops one of these ids breaks binding at startup, not later.
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", RelativeLayout.class);
    // Clickable views with a field take two steps: find the view once, then castView checks its
    // type before the same view is stored in the activity field and in the private reference.
    view = Utils.findRequiredView(source, R.id.tab_home, "field 'mTabHome' and method 'onViewClicked'");
    target.mTabHome = Utils.castView(view, R.id.tab_home, "field 'mTabHome'", TextView.class);
    view7f09012b = view;
    // The listeners are debounced, so a quick second tap, even on another of these views, is
    // dropped until the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_order, "field 'mTabOrder' and method 'onViewClicked'");
    target.mTabOrder = Utils.castView(view, R.id.tab_order, "field 'mTabOrder'", TextView.class);
    view7f09012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_company, "field 'mTabCompany' and method 'onViewClicked'");
    target.mTabCompany = Utils.castView(view, R.id.tab_company, "field 'mTabCompany'", TextView.class);
    view7f09012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_station, "field 'mTabStation' and method 'onViewClicked'");
    target.mTabStation = Utils.castView(view, R.id.tab_station, "field 'mTabStation'", TextView.class);
    view7f09012e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display content have no listener and use the one-step typed lookup.
    target.mRlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'mRlMenu'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'mCivHead' and method 'onViewClicked'");
    target.mCivHead = Utils.castView(view, R.id.civ_head, "field 'mCivHead'", CircleImageView.class);
    view7f090132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'mTvVersion' and method 'onViewClicked'");
    target.mTvVersion = Utils.castView(view, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view7f09021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onViewClicked'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    view7f090220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_main_order_add, "field 'mIvMainOrderAdd' and method 'onViewClicked'");
    target.mIvMainOrderAdd = Utils.castView(view, R.id.iv_main_order_add, "field 'mIvMainOrderAdd'", ImageView.class);
    view7f090107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_my_data, "field 'tvMainMyData' and method 'onViewClicked'");
    target.tvMainMyData = Utils.castView(view, R.id.tv_main_my_data, "field 'tvMainMyData'", TextView.class);
    view7f090229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a click listener but no activity field, so the private reference is the only
    // thing that keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
    view7f090064 = view;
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
    MainActivity target = this.target;
    // Clearing target before anything else makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are cleared; the activity's other state is left
    // alone.
    target.mMainContent = null;
    target.mTabHome = null;
    target.mTabOrder = null;
    target.mTabCompany = null;
    target.mTabStation = null;
    target.mRlMenu = null;
    target.mCivHead = null;
    target.mTvUserName = null;
    target.mTvCompanyName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvVersion = null;
    target.mTvLogout = null;
    target.mDrawer = null;
    target.mIvMainOrderAdd = null;
    target.tvMainMyData = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity once it is unbound.
    view7f09012b.setOnClickListener(null);
    view7f09012b = null;
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;
    view7f09012d.setOnClickListener(null);
    view7f09012d = null;
    view7f09012e.setOnClickListener(null);
    view7f09012e = null;
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
    view7f090220.setOnClickListener(null);
    view7f090220 = null;
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
    view7f090229.setOnClickListener(null);
    view7f090229 = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
  }
}
