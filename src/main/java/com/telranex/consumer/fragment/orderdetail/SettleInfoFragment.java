/*
 * Shows the settlement of one order and lets the consumer confirm or dispute the settled tonnage.
 * initData blanks the text fields and creates the presenter. If the host activity's intent carries
 * a non-empty order id, it then requests the settlement. The view contract's showSettleInfo fills
 * the pickup, unload, price and adjustment views. The confirm and error buttons open a
 * non-cancelable dialog. A PostEvent received on the main thread then sends "yes" or "no" for the
 * stored order id through the presenter, and showConfirmStatus renders the outcome.
 */
package com.telranex.consumer.fragment.orderdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.telranex.common.bean.PostEvent;
import com.telranex.common.utils.EventManager;
import com.telranex.common.utils.GlideUtil;
import com.telranex.consumer.R;
import com.telranex.consumer.activity.DisplayActivity;
import com.telranex.consumer.activity.LoginActivity;
import com.telranex.consumer.bean.SettleInfoBean;
import com.telranex.consumer.constant.Constant.EventConstant;
import com.telranex.consumer.constant.Constant.ExtrasConstant;
import com.telranex.consumer.dialog.SimpleDialogFragment;
import com.telranex.consumer.fragment.BaseFragment;
import com.telranex.consumer.mvp.presenter.SettleInfoPresenterImpl;
import com.telranex.consumer.mvp.view.SettleInfoContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettleInfoFragment extends BaseFragment implements SettleInfoContract.SettleInfoView {


    /**
     * The status text and the button row share the bottom bar; showConfirmStatus shows exactly one
     * of the two.
     */
    @BindView(R.id.tv_settle_info_status)
    TextView mTvSettleInfoStatus;
    @BindView(R.id.btn_settle_info_error)
    Button mBtnSettleInfoError;
    @BindView(R.id.btn_settle_info_confirm)
    Button mBtnSettleInfoConfirm;
    @BindView(R.id.ll_settle_info_button)
    LinearLayout mLlSettleInfoButton;
    @BindView(R.id.tv_order_detail_settle_need_tonnage)
    TextView mTvOrderDetailSettleNeedTonnage;
    @BindView(R.id.iv_order_detail_settle_load_pound)
    ImageView mIvOrderDetailSettleLoadPound;
    @BindView(R.id.iv_order_detail_settle_seal_first)
    ImageView mIvOrderDetailSettleSealFirst;
    @BindView(R.id.iv_order_detail_settle_seal_second)
    ImageView mIvOrderDetailSettleSealSecond;
    @BindView(R.id.iv_order_detail_settle_seal_third)
    ImageView mIvOrderDetailSettleSealThird;
    @BindView(R.id.tv_order_detail_settle_essential_tonnage)
    TextView mTvOrderDetailSettleEssentialTonnage;
    @BindView(R.id.tv_order_detail_settle_load_time)
    TextView mTvOrderDetailSettleLoadTime;
    @BindView(R.id.tv_order_detail_settle_need_fluid)
    TextView mTvOrderDetailSettleNeedFluid;
    @BindView(R.id.tv_order_detail_settle_load_fluid)
    TextView mTvOrderDetailSettleLoadFluid;
    @BindView(R.id.tv_order_detail_settle_transport)
    TextView mTvOrderDetailSettleTransport;
    @BindView(R.id.iv_order_detail_settle_unload_pound)
    ImageView mIvOrderDetailSettleUnloadPound;
    @BindView(R.id.tv_order_detail_settle_unload_time)
    TextView mTvOrderDetailSettleUnloadTime;
    @BindView(R.id.tv_order_detail_settle_plan)
    TextView mTvOrderDetailSettlePlan;
    @BindView(R.id.tv_order_detail_settle_actual_tonnage)
    TextView mTvOrderDetailSettleActualTonnage;
    @BindView(R.id.tv_order_detail_settle_price)
    TextView mTvOrderDetailSettlePrice;
    @BindView(R.id.tv_order_detail_settle_gap_tonnage)
    TextView tvOrderDetailSettleGapTonnage;
    @BindView(R.id.tv_order_detail_settle_total)
    TextView mTvOrderDetailSettleTotal;
    @BindView(R.id.tv_order_detail_settle_check_tonnage)
    TextView mTvOrderDetailSettleCheckTonnage;
    @BindView(R.id.tv_order_detail_settle_settle)
    TextView mTvOrderDetailSettleSettle;
    @BindView(R.id.tv_order_detail_settle_waiting_cost)
    TextView mTvOrderDetailSettleWaitingCost;
    @BindView(R.id.tv_order_detail_settle_waiting_cost_change)
    TextView mTvOrderDetailSettleWaitingCostChange;
    @BindView(R.id.tv_order_detail_settle_actual_tonnage_change)
    TextView mTvOrderDetailSettleActualTonnageChange;
    @BindView(R.id.rl_settle_info_bottom_status)
    RelativeLayout mRlSettleInfoBottomStatus;
    @BindView(R.id.tv_order_detail_settle_check_tonnage_change)
    TextView mTvOrderDetailSettleCheckTonnageChange;
    @BindView(R.id.tv_order_detail_settle_settle_change)
    TextView mTvOrderDetailSettleSettleChange;

    /**
     * Created in initData and used again in onDestroyView, so both the request and the cleanup
     * rely on initData having run.
     */
    private SettleInfoPresenterImpl mPresenter;
    /**
     * Set once from the intent and reused by both upload paths, so a confirm or dispute always
     * targets the order that was loaded.
     */
    private String orderId;
    private Unbinder mBind;
    /**
     * Null until the first non-null showSettleInfo; the image click handlers return early while it
     * is null.
     */
    private SettleInfoBean mSettleBean;
    /**
     * Request codes handed to SimpleDialogFragment so the two dialogs can be told apart.
     */
    private static final int SETTLE_ERROR_DIALOG = 0x0f;    // settle dialog参数
    private static final int SETTLE_CONFIRM_DIALOG = 0x10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settle_info;
    }

    @Override
    protected void initView(View view) {
        // Kept so onDestroyView can release the bound views.
        mBind = ButterKnife.bind(this, view);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Only the two settlement event codes are handled; any other PostEvent delivered here is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostEvent postEvent) {
        switch (postEvent.what) {
            case EventConstant.EVENT_SETTLE_ERROR_EVENT:
                uploadErrorToService();
                break;
            case EventConstant.EVENT_SETTLE_CONFIRM_EVENT:
                uploadConfirmToService();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The unregister and the request cancel happen only when the view is destroyed. A
        // fragment that is only stopped stays subscribed and keeps its requests running.
        EventManager.unregister(this);
        mPresenter.cancelAllHttpRequests();
        mBind.unbind();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers on every start; the matching unregister is in onDestroyView.
        EventManager.register(this);
    }

    @Override
    protected void initData() {
        // Clears the text fields before any request is made, so nothing from the layout shows
        // while the settlement is loading.
        setViewToEmpty();
        mPresenter = new SettleInfoPresenterImpl(this);
        parseDataFromIntent();

    }

    private void parseDataFromIntent() {
        // The order id comes from the host activity's intent extras, not from this fragment's
        // arguments, which newInstance leaves empty.
        orderId = getActivity().getIntent().getExtras().getString(ExtrasConstant.EXTRA_BPM_ORDER_ID);
        getSettleInfo(orderId);
    }

    private void getSettleInfo(String orderId) {
        // A null or empty id makes no request, so the views stay blank.
        if (!TextUtils.isEmpty(orderId)) {
            mPresenter.getSettleInfo(orderId);
        }
    }

    public static SettleInfoFragment newInstance() {
         Bundle args = new Bundle();

        SettleInfoFragment fragment = new SettleInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showSettleInfo(SettleInfoBean settleBean) {
        // A null result is ignored and any previously stored bean is kept.
        if (settleBean == null) {
            return;
        }
        mSettleBean = settleBean;
        // Values are joined with a unit suffix, so a plan tonnage of 30 shows as "30吨".
        mTvOrderDetailSettleNeedTonnage.setText(mSettleBean.getPlanTonnage()+"吨");
        if (mSettleBean.getPickup() != null) {
            // A missing or empty weight-note URL hides the load pound image instead of loading
            // nothing into it.
            if (mSettleBean.getPickup().getWeightNote() != null && !TextUtils.isEmpty(mSettleBean.getPickup().getWeightNote())) {
                GlideUtil.load(getActivity(), mSettleBean.getPickup().getWeightNote(), mIvOrderDetailSettleLoadPound);
            } else {
                mIvOrderDetailSettleLoadPound.setVisibility(View.GONE);
            }
            // The seal images follow the list size. With 1 seal, the first image loads and the
            // other two are hidden. With 2, the first two load and the third is hidden. With 3,
            // all three load. Any other size loads or hides nothing.
            if ((mSettleBean.getPickup().getCarseal().size()) == 1) {
                GlideUtil.load(getActivity(), mSettleBean.getPickup().getCarseal().get(0), mIvOrderDetailSettleSealFirst);
                mIvOrderDetailSettleSealSecond.setVisibility(View.GONE);
                mIvOrderDetailSettleSealThird.setVisibility(View.GONE);
            } else if ((mSettleBean.getPickup().getCarseal().size()) == 2) {
                GlideUtil.load(getActivity(), mSettleBean.getPickup().getCarseal().get(0), mIvOrderDetailSettleSealFirst);
                GlideUtil.load(getActivity(), mSettleBean.getPickup().getCarseal().get(1), mIvOrderDetailSettleSealSecond);
                mIvOrderDetailSettleSealThird.setVisibility(View.GONE);
            } else if ((mSettleBean.getPickup().getCarseal().size()) == 3){
                GlideUtil.load(getActivity(), mSettleBean.getPickup().getCarseal().get(2), mIvOrderDetailSettleSealThird);
                GlideUtil.load(getActivity(), mSettleBean.getPickup().getCarseal().get(0), mIvOrderDetailSettleSealFirst);
                GlideUtil.load(getActivity(), mSettleBean.getPickup().getCarseal().get(1), mIvOrderDetailSettleSealSecond);
            }
            mTvOrderDetailSettleEssentialTonnage.setText(mSettleBean.getPickup().getActiveTonnage()+"吨");
            mTvOrderDetailSettleLoadTime.setText(mSettleBean.getPickup().getActiveTime());
            mTvOrderDetailSettleLoadFluid.setText(mSettleBean.getPickup().getDestination());
            mTvOrderDetailSettleTransport.setText(mSettleBean.getPickup().getCarrier());
            // The required fluid is filled only when pickup data is present.
            mTvOrderDetailSettleNeedFluid.setText(mSettleBean.getFluid());
        }
        if (mSettleBean.getUnload() != null) {
            // Unlike the load pound, an empty unload weight note leaves the image visible rather
            // than hiding it.
            if (mSettleBean.getUnload().getWeightNote() != null && !TextUtils.isEmpty(mSettleBean.getUnload().getWeightNote())) {
                GlideUtil.load(getActivity(), mSettleBean.getUnload().getWeightNote(), mIvOrderDetailSettleUnloadPound);
            }
            mTvOrderDetailSettleUnloadTime.setText(mSettleBean.getUnload().getActiveTime());
            mTvOrderDetailSettlePlan.setText(mSettleBean.getUnload().getPlanTonnage()+"吨");
            mTvOrderDetailSettleActualTonnage.setText(mSettleBean.getUnload().getActiveTonnage()+"吨");
        }
        // Unit price is shown per ton and the total in yuan, e.g. 450 becomes "450元/吨".
        mTvOrderDetailSettlePrice.setText(mSettleBean.getUnitPrice()+"元/吨");
        mTvOrderDetailSettleTotal.setText(mSettleBean.getTotalPrice()+"元");
        tvOrderDetailSettleGapTonnage.setText(mSettleBean.getTonDifference()+"吨");
        // The stats hold the initial values, shown in the base fields, and the adjusted values,
        // shown in the "change" fields.
        if (mSettleBean.getStatsSata() != null) {
            mTvOrderDetailSettleCheckTonnage.setText(mSettleBean.getStatsSata().getCheckQuantityInit());
            mTvOrderDetailSettleSettle.setText(mSettleBean.getStatsSata().getSettlementPrice());
            mTvOrderDetailSettleWaitingCost.setText(mSettleBean.getStatsSata().getWaitingTotal());

            mTvOrderDetailSettleCheckTonnageChange.setText(mSettleBean.getStatsSata().getCheckQuantity());
            mTvOrderDetailSettleSettleChange.setText(mSettleBean.getStatsSata().getUnitPrice());
            mTvOrderDetailSettleWaitingCostChange.setText(mSettleBean.getStatsSata().getWaitingPrice());
            mTvOrderDetailSettleActualTonnageChange.setText(mSettleBean.getStatsSata().getActualQuantity());
            // Each adjusted value is parsed as a double, and any non-zero value is drawn in the
            // highlight color. For example, "2.5" or "-1" is highlighted, while "0" or "0.00"
            // keeps the layout color.
            if (Double.parseDouble(mSettleBean.getStatsSata().getCheckQuantity()) != 0) {
                mTvOrderDetailSettleCheckTonnageChange.setTextColor(Color.parseColor("#ff6b6a"));
            }
            if (Double.parseDouble(mSettleBean.getStatsSata().getUnitPrice()) != 0) {
                mTvOrderDetailSettleSettleChange.setTextColor(Color.parseColor("#ff6b6a"));
            }
            if (Double.parseDouble(mSettleBean.getStatsSata().getWaitingPrice()) != 0) {
                mTvOrderDetailSettleWaitingCostChange.setTextColor(Color.parseColor("#ff6b6a"));
            }
            if (Double.parseDouble(mSettleBean.getStatsSata().getActualQuantity()) != 0) {
                mTvOrderDetailSettleActualTonnageChange.setTextColor(Color.parseColor("#ff6b6a"));
            }

            // The consumer's recorded answer decides the bottom bar; without stats the whole bar
            // is hidden.
            showConfirmStatus(mSettleBean.getStatsSata().getConsumerConfirm());
        } else {
            mRlSettleInfoBottomStatus.setVisibility(View.GONE);
        }
    }

    /**
     * 显示确认状态
     */
    private void showConfirmStatus(String result) {
        // "no" shows the dispute message and hides the buttons. "yes" shows the confirmed message
        // and hides the buttons. Any other value, including null, hides the message and shows the
        // buttons.
        mRlSettleInfoBottomStatus.setVisibility(View.VISIBLE);
        if ("no".equals(result)) {
            mTvSettleInfoStatus.setText("吨位有误，请联系业务员");
            mTvSettleInfoStatus.setVisibility(View.VISIBLE);
            mLlSettleInfoButton.setVisibility(View.GONE);
        } else if ("yes".equals(result)) {
            mTvSettleInfoStatus.setText("已确认吨位无误");
            mTvSettleInfoStatus.setVisibility(View.VISIBLE);
            mLlSettleInfoButton.setVisibility(View.GONE);
        } else {
            mTvSettleInfoStatus.setVisibility(View.GONE);
            mLlSettleInfoButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Progress display is a no-op for this screen, as is dismissProgress.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onTokenExpired() {
        // An expired token sends the user to LoginActivity through the base fragment's helper.
        gotoLoginRefreshToken(LoginActivity.class);
    }

    @Override
    public void showConfirmSettleResult(String result) {
        // The upload result goes through the same rendering as loaded data, so a "yes" response
        // removes the buttons at once.
        showConfirmStatus(result);
    }

    /**
     * Only the pickup, unload, price and total fields are cleared; the stats texts and the gap
     * tonnage keep their layout text until data arrives.
     */
    private void setViewToEmpty() {
        mTvOrderDetailSettleNeedTonnage.setText("");
        mTvOrderDetailSettleEssentialTonnage.setText("");
        mTvOrderDetailSettleLoadTime.setText("");
        mTvOrderDetailSettleNeedFluid.setText("");
        mTvOrderDetailSettleLoadFluid.setText("");
        mTvOrderDetailSettleTransport.setText("");

        mTvOrderDetailSettleUnloadTime.setText("");
        mTvOrderDetailSettlePlan.setText("");
        mTvOrderDetailSettleActualTonnage.setText("");
        mTvOrderDetailSettlePrice.setText("");
        mTvOrderDetailSettleTotal.setText("");

    }

    /**
     * One handler serves the two action buttons and the five images; image clicks open the full
     * picture.
     */
    @OnClick({R.id.btn_settle_info_error, R.id.btn_settle_info_confirm, R.id.iv_order_detail_settle_load_pound, R.id.iv_order_detail_settle_seal_first, R.id.iv_order_detail_settle_seal_second, R.id.iv_order_detail_settle_seal_third, R.id.iv_order_detail_settle_unload_pound})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_settle_info_error:
                // The title uses the adjusted check quantity unless it is exactly "0", in which
                // case it uses the initial one; the price works the same way. For example,
                // checkQuantity "0", init "30" and unitPrice "450" give "核算吨位：30吨\n结算价格：450元/吨".
                // This relies on mSettleBean and its stats having been loaded.
                showDialog(SETTLE_ERROR_DIALOG, "核算吨位：" + (mSettleBean.getStatsSata().getCheckQuantity().equals("0") ? mSettleBean.getStatsSata().getCheckQuantityInit() : mSettleBean.getStatsSata().getCheckQuantity())+ "吨\n结算价格：" +(mSettleBean.getStatsSata().getUnitPrice().equals("0") ? mSettleBean.getStatsSata().getSettlementPrice() : mSettleBean.getStatsSata().getUnitPrice())+ "元/吨", "请您验证是否有误，请点击提交，并联系业务员进行修改", "取消", "确认", "settle_error_dialog");
                break;
            case R.id.btn_settle_info_confirm:
                // Same title as the error dialog; only the request code and the message differ.
                showDialog(SETTLE_CONFIRM_DIALOG, "核算吨位：" + (mSettleBean.getStatsSata().getCheckQuantity().equals("0") ? mSettleBean.getStatsSata().getCheckQuantityInit() : mSettleBean.getStatsSata().getCheckQuantity())+ "吨\n结算价格：" +(mSettleBean.getStatsSata().getUnitPrice().equals("0") ? mSettleBean.getStatsSata().getSettlementPrice() : mSettleBean.getStatsSata().getUnitPrice())+ "元/吨", "请您验证是否正确，吨位错误请点击有误，并联系业务员进行修改", "取消", "确认","settle_error_dialog");
                break;
            // Each image handler stops silently at the first missing link: bean, pickup or unload,
            // then the URL.
            case R.id.iv_order_detail_settle_load_pound:
                if (mSettleBean == null) {
                    return;
                }
                if (mSettleBean.getPickup() == null) {
                    return;
                }
                if (mSettleBean.getPickup().getWeightNote() == null) {
                    return;
                }
                goDisplay(mSettleBean.getPickup().getWeightNote());
                break;
            case R.id.iv_order_detail_settle_seal_first:
                if (mSettleBean == null) {
                    return;
                }
                if (mSettleBean.getPickup() == null) {
                    return;
                }
                // Seal n opens only when the list has at least n entries, which keeps the index
                // below in range.
                if (mSettleBean.getPickup().getCarseal().size() < 1) {
                    return;
                }
                goDisplay(mSettleBean.getPickup().getCarseal().get(0));
                break;
            case R.id.iv_order_detail_settle_seal_second:
                if (mSettleBean == null) {
                    return;
                }
                if (mSettleBean.getPickup() == null) {
                    return;
                }
                if (mSettleBean.getPickup().getCarseal().size() < 2) {
                    return;
                }
                goDisplay(mSettleBean.getPickup().getCarseal().get(1));
                break;
            case R.id.iv_order_detail_settle_seal_third:
                if (mSettleBean == null) {
                    return;
                }
                if (mSettleBean.getPickup() == null) {
                    return;
                }
                if (mSettleBean.getPickup().getCarseal().size() < 3) {
                    return;
                }
                goDisplay(mSettleBean.getPickup().getCarseal().get(2));
                break;
            case R.id.iv_order_detail_settle_unload_pound:
                if (mSettleBean == null) {
                    return;
                }
                if (mSettleBean.getUnload()== null) {
                    return;
                }
                if (mSettleBean.getUnload().getWeightNote() == null) {
                    return;
                }
                goDisplay(mSettleBean.getUnload().getWeightNote());
                break;
        }
    }

    /**
     * Non-cancelable, so the dialog can only be closed through its buttons. The code tells the
     * dialog which action it stands for.
     */
    private void showDialog(int code, String title, String msg, String cancelText, String confirmText, String tag) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        SimpleDialogFragment simpleDialogFragment = SimpleDialogFragment.newInstance(code, title, msg, cancelText, confirmText);
        simpleDialogFragment.setCancelable(false);
        simpleDialogFragment.show(fragmentManager, tag);
        // When VdsAgent recognises this show call on SimpleDialogFragment, it also reports the
        // dialog display to the GrowingIO agent.
        if (VdsAgent.isRightClass("com/telranex/consumer/dialog/SimpleDialogFragment", "show",
                "(Landroid/support/v4/app/FragmentManager;Ljava/lang/String;)V",
                "android/support/v4/app/DialogFragment")) {
            VdsAgent.showDialogFragment(simpleDialogFragment, fragmentManager, tag);
        }
    }

    /**
     * The picture URL is passed as an extra to DisplayActivity, which opens it in full.
     */
    private void goDisplay(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtrasConstant.EXTRA_PHOTO_IMAGE, url);
        gotoActivityWithData(DisplayActivity.class, bundle);
    }
    // 业务疑问上传
    private void uploadErrorToService() {
        confirmSettleInfo(orderId, "no");
    }
    // 确认结算信息上传
    private void uploadConfirmToService() {
        confirmSettleInfo(orderId, "yes");
    }

    /**
     * Both uploads send the order id taken from the intent, with "yes" or "no", the same values
     * showConfirmStatus checks.
     */
    private void confirmSettleInfo(String orderId, String result) {
        mPresenter.confirmSettleResult(orderId, result);
    }


}
