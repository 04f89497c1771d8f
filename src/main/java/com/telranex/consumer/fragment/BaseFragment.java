/*
 * Base class for this app's fragments. It builds each view through abstract hooks called in a
 * fixed order. It tracks whether the user can see the fragment: setUserVisibleHint and
 * onViewCreated share rootView, isFirstVisible and isFragmentVisible, so subclasses get
 * onFragmentFirstVisible and onFragmentVisibleChange only once a view exists. It also provides
 * Activity navigation helpers that use the mCtx stored in onAttach, a loading HUD, throttling of
 * rapid clicks, and reporting of hide, pause and resume to VdsAgent.
 */
package com.telranex.consumer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * desc: 基础的Fragment
 */
@Instrumented
public abstract class BaseFragment extends Fragment {
  protected Context mCtx;
  private static final String TAG = "BaseFragment";
  private boolean isFirstVisible; //判断Fragment是否第一次加载可见
  private boolean isFragmentVisible; //判断Fragment是否已经可见
  private boolean isReuseView; // 是否复用view
  private View rootView; // 标志位，防止fragment 切换重新回调生命周期重新生成View，用于ViewPager
  /**
   * Minimum gap in milliseconds between two accepted clicks in checkNoFastDoubleClick.
   * mLastClickTime holds the time of the last accepted click and starts at 0.
   */
  private int mThrottleFirstTime = 1000;
  private long mLastClickTime = 0;
  private KProgressHUD mKProgressHUD;   //loading 加载框

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Stored here so that the navigation helpers and initKProgressHUD can build Intents and the
    // HUD, which means those calls must come after attachment.
    this.mCtx = context;
  }
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    super.setUserVisibleHint(isVisibleToUser);
    // Before onViewCreated has stored rootView, only the framework flag is updated; onViewCreated
    // then replays the visible callbacks once the view exists.
    if (rootView == null) {
      return;
    }
    // 第一次可见 && 用户可见
    if (isFirstVisible) {
      if (isVisibleToUser) {
        // Runs before onFragmentVisibleChange(true), and only once until initVariable sets
        // isFirstVisible back to true.
        onFragmentFirstVisible();
        isFirstVisible = false;
      }
    }
    // A visible hint reports true on every call, even when the fragment is already visible. A
    // hidden hint reports false only if the fragment was marked visible, so a hide is never
    // reported twice in a row.
    if (isVisibleToUser) {
      onFragmentVisibleChange(true);
      isFragmentVisible = true;
      return;
    }
    if (isFragmentVisible) {
      isFragmentVisible = false;
      onFragmentVisibleChange(false);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Starts each created instance with the default flags and no rootView; onDestroy applies the
    // same reset.
    initVariable();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The hooks run in this fixed order. initView comes first so subclasses can bind views that
    // initEvent and initData then use. The HUD is created after initData, and initMap receives the
    // saved state last.
    View view = inflater.inflate(getLayoutId(), container, false);
    initView(view);
    initEvent();
    initData();
    initKProgressHUD();
    initMap(view,savedInstanceState);

    return view;
  }

  protected abstract int getLayoutId();

  public void initMap(View view,Bundle savedInstanceState) {

  }


  protected abstract void initView(View view);

  protected abstract void initData();

  protected abstract void initEvent();

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // 如果setUserVisibleHint()在rootView创建前调用时，那么
    // 就等到rootView创建完后才回调onFragmentVisibleChange(true)
    // 保证onFragmentVisibleChange()的回调发生在rootView创建完成之后，以便支持ui操作
    if (rootView == null) {
      // Only onCreate and onDestroy clear rootView, so it survives onDestroyView and this branch
      // runs only for the first view of each create/destroy cycle.
      rootView = view;
      if (getUserVisibleHint()) {
        if (isFirstVisible) {
          onFragmentFirstVisible();
          isFirstVisible = false;
        }
        onFragmentVisibleChange(true);
        isFragmentVisible = true;
      }
    }
    // With reuse on, which is the default, the view first stored in rootView is handed to super
    // instead of the current one.
    super.onViewCreated(isReuseView && rootView != null ? rootView : view, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    initVariable();
  }

  /**
   * 初始化变量
   */
  private void initVariable() {
    // Default state: first visibility still pending, not visible, no view stored, reuse enabled.
    isFirstVisible = true;
    isFragmentVisible = false;
    rootView = null;
    isReuseView = true;
  }

  /**
   * 设置是否使用 view 的复用，默认开启
   * view 的复用是指，ViewPager 在销毁和重建 Fragment 时会不断调用 onCreateView() -> onDestroyView()
   * 之间的生命函数，这样可能会出现重复创建 view 的情况，导致界面上显示多个相同的 Fragment
   *
   * @param isReuse
   */
  protected void reuseView(boolean isReuse) {
    isReuseView = isReuse;
  }

  /**
   * 当ViewPager中页面的状态发生改变时调用
   *
   * @param isVisible
   */
  protected void onFragmentVisibleChange(boolean isVisible) {

  }

  /**
   * 判断Fragment当前是否可见
   *
   */
  protected boolean isFragmentVisible() {
    return isFragmentVisible;
  }

  /**
   * 当ViewPager中Fragment第一次可见时回调,会在onFragmentVisibleChange()之前调用
   */
  protected void onFragmentFirstVisible() {

  }

  /***
   * 跳转到指定Activity
   *
   * @param targetActivity Activity.class
   */
  protected void gotoActivity(Class targetActivity) {
    Intent intent = new Intent(mCtx, targetActivity);
    startActivity(intent);
  }

  /***
   * 跳转到指定Activity并结束当前页面
   *
   * @param targetActivity Activity.class
   */
  protected void gotoActivityThenFinish(Class targetActivity) {
    gotoActivity(targetActivity);
    getActivity().finish();
  }

  /***
   * 跳转到指定Activity并携带数据
   *
   * @param targetActivity Activity.class
   * @param bundle         (Bundle)数据包
   */
  protected void gotoActivityWithData(Class targetActivity, Bundle bundle) {
    Intent intent = new Intent(mCtx, targetActivity);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivity(intent);
  }

  /***
   * 跳转到指定Activity，携带数据并结束当前页面
   *
   * @param targetActivity Activity.class
   * @param bundle         (Bundle)数据包
   */
  protected void gotoActivityWithDataThenFinish(Class targetActivity, Bundle bundle) {
    gotoActivityWithData(targetActivity, bundle);
    getActivity().finish();
  }

  /**
   * 跳转到指定Activity并携带请求码
   *
   * @param targetActivity Activity.class
   * @param requestCode    requestCode
   */
  protected void gotoActivityForResult(Class targetActivity, int requestCode) {
    Intent intent = new Intent(mCtx, targetActivity);
    startActivityForResult(intent, requestCode);
  }

  /***
   * 跳转到指定Activity并携带数据和请求码
   * @param targetActivity Activity.class
   * @param bundle  (Bundle)数据包
   * @param requestCode requestCode
   */
  protected void gotoActivityForResultWithData(Class targetActivity, Bundle bundle, int requestCode) {
    Intent intent = new Intent(mCtx, targetActivity);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivityForResult(intent, requestCode);
  }

  /***
   * 登录失效，请重新登录
   * @param targetActivity Activity.class
   */
  protected void gotoLoginRefreshToken(Class targetActivity) {
    Bundle bundle = new Bundle();
    // The target Activity receives a boolean extra under the key is_token_expired, set to true.
    bundle.putBoolean("is_token_expired",true);
    gotoActivityWithData(targetActivity,bundle);
  }
  /**
   * 初始化KProgressHUD
   */
  protected void initKProgressHUD() {
    // Created again on each view creation from mCtx, with the indeterminate spinner style on an
    // ARGB background of 0x66000000. showKProgressHUD and dismissKProgressHUD both rely on this
    // having run.
    mKProgressHUD =
        KProgressHUD.create(mCtx)
            .setBackgroundColor(0x66000000)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
  }

  /**
   * 请求数据时显示KProgressHUD
   */
  protected void showKProgressHUD() {
    // Skips the call when the HUD is already showing, when the fragment is detached, or when its
    // Activity is finishing.
    if (!mKProgressHUD.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
      mKProgressHUD.show();
    }
  }

  /**
   * 请求数据完成后隐藏KProgressHUD
   */
  protected void dismissKProgressHUD() {
    // Also dismisses while the activity is finishing, so the dialog's window does not outlive it.
    if (mKProgressHUD.isShowing() && getActivity() != null) {
      mKProgressHUD.dismiss();
    }
  }

  /**
   * 输出Log信息
   *
   * @param msg (String)输出的信息
   */
  protected void printLog(String msg) {
    // Logs at error level under the shared BaseFragment tag, whichever subclass makes the call.
    LogUtils.e(TAG, msg);
  }

  /**
   * 点击限制, 防快速重复点击
   *
   * @return
   */
  protected boolean checkNoFastDoubleClick() {
    // Example: with mLastClickTime at 5000, a call at 5600 gives 600, which is not above 1000, so
    // it returns false and keeps 5000. A call at 6001 gives 1001, so it returns true and stores
    // 6001. The first call passes because mLastClickTime starts at 0.
    long currentTime = System.currentTimeMillis();
    long time = currentTime - mLastClickTime;

    if (time > mThrottleFirstTime) {
      mLastClickTime = currentTime;
      return true;
    }
    return false;
  }

  /**隐藏和显示Fragment周期回调**/

  @Override
  public void onHiddenChanged(boolean hidden) {
    // This override and the two after it each call super and then report the event to VdsAgent.
    super.onHiddenChanged(hidden);
    VdsAgent.onFragmentHiddenChanged(this, hidden);
  }

  @Override
  public void onPause() {
    super.onPause();
    VdsAgent.onFragmentPause(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    VdsAgent.onFragmentResume(this);
  }
}
