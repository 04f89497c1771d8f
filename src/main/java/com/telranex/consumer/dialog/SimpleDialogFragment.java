/*
 * Shows a two-button confirmation dialog whose id, title, message and button labels travel in the
 * fragment arguments built by newInstance. onCreateView reads those arguments into fields and
 * inflates the layout, then onViewCreated wires the views and click handling. Cancel, close and
 * confirm each dismiss the dialog and then report the dialog id, with a cancel or confirm flag, to
 * the target fragment if one is set and otherwise to the hosting activity.
 */
package com.telranex.consumer.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telranex.consumer.R;
import com.telranex.consumer.dialog.listener.DialogCallBackListener;

public class SimpleDialogFragment extends DialogFragment implements DialogCallBackListener {

    private static final String TAG = "LogoutDialogFragment";
    private static final String DIALOG_ID = "dialog_id";
    private static final String DIALOG_TITLE = "dialog_title";
    private static final String DIALOG_MSG = "dialog_msg";
    private static final String DIALOG_CANCEL_TEXT = "dialog_cancel_text";
    private static final String DIALOG_CONFIRM_TEXT = "dialog_confirm_text";

    private int mDialogId;
    private String mTitleStr;
    private String mMsgStr;
    private String mCancelText;
    private String mConfirmText;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mTvMsg;
    private ImageView mIvClose;
    private TextView mTvTitle;

    /**
     * Storing the values as arguments rather than fields lets them survive when the system
     * recreates the fragment. Create instances only through this method, because onCreateView
     * reads getArguments without a null check.
     */
    public static SimpleDialogFragment newInstance(int dialogId, String title, String msg, String cancelText, String confirmText) {
        Bundle bundle = new Bundle();
        bundle.putInt(DIALOG_ID, dialogId);
        bundle.putString(DIALOG_TITLE, title);
        bundle.putString(DIALOG_MSG, msg);
        bundle.putString(DIALOG_CANCEL_TEXT, cancelText);
        bundle.putString(DIALOG_CONFIRM_TEXT, confirmText);
        SimpleDialogFragment instance = new SimpleDialogFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the window's title bar, so only the layout's own title text is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle bundle = getArguments();
        // newInstance always stores the id, so -1 appears only when the arguments were built some
        // other way.
        mDialogId = bundle.getInt(DIALOG_ID, -1);
        // getString with a default returns the empty string when the stored value is null, so
        // passing null for the title, message or labels gives blank text rather than null.
        mTitleStr = bundle.getString(DIALOG_TITLE, "");
        mMsgStr = bundle.getString(DIALOG_MSG, "");
        mCancelText = bundle.getString(DIALOG_CANCEL_TEXT, "");
        mConfirmText = bundle.getString(DIALOG_CONFIRM_TEXT, "");
        return inflater.inflate(R.layout.dialog_fragment_logout, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window dialogWindow = dialog.getWindow();
        // Sets the enter and exit animations from the ActionSheetDialogAnimation style before the
        // dialog is shown.
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        return dialog;
    }

    public void findViews(View view) {
        mIvClose = view.findViewById(R.id.iv_close);

        mTvTitle = view.findViewById(R.id.tv_title);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mTvMsg = view.findViewById(R.id.tv_msg);

        mTvCancel.setOnClickListener(mClickListener);
        mTvConfirm.setOnClickListener(mClickListener);
        mIvClose.setOnClickListener(mClickListener);
        // An empty title keeps whatever text the layout defines, whereas the message and both
        // button labels are always overwritten, even with empty strings.
        if (!TextUtils.isEmpty(mTitleStr)) {
            mTvTitle.setText(mTitleStr);
        }
        mTvMsg.setText(mMsgStr);
        mTvCancel.setText(mCancelText);
        mTvConfirm.setText(mConfirmText);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // Cancel and the close icon share one path; clicks on any other id are ignored.
            switch (view.getId()) {
                case R.id.tv_cancel:
                case R.id.iv_close:
                    dialogCancel();
                    break;
                case R.id.tv_confirm:
                    dialogConfirm();
                    break;
            }

        }
    };

    private void dialogConfirm() {
        // Dismisses before notifying, so the receiver runs while the dialog is already closing.
        // The receiver must implement DialogCallBackListener, or the cast throws
        // ClassCastException.
        dimssDialog();
        ((getTargetFragment() != null) ? (DialogCallBackListener) getTargetFragment() : (DialogCallBackListener) getActivity())
                .dialogCallBack(mDialogId, DIALOG_CONFIRM_FLAG, null);
    }

    /**
     * Uses the same routing as dialogConfirm, but sends the cancel flag with a null message.
     */
    private void dialogCancel() {
        dimssDialog();
        ((getTargetFragment() != null) ? (DialogCallBackListener) getTargetFragment() : (DialogCallBackListener) getActivity())
                .dialogCallBack(mDialogId, DIALOG_CANCEL_FLAG, null);
    }

    private void dimssDialog(){
        dismiss();
    }

    /**
     * Implementing the interface gives this class unqualified access to DIALOG_CONFIRM_FLAG and
     * DIALOG_CANCEL_FLAG; callbacks sent to the dialog itself do nothing.
     */
    @Override
    public void dialogCallBack(int dialogId, int result, String msg) {

    }
}
