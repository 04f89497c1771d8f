/*
 * Stand-in for Android-PickerView's BasePickerView: a titled dialog that reports its dismissal.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {
    protected final Context context;
    protected final String title;
    private AlertDialog dialog;
    private OnDismissListener onDismissListener;

    protected BasePickerView(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    protected abstract AlertDialog.Builder createDialog(AlertDialog.Builder builder);

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    /**
     * Builds a fresh AlertDialog on each call; the library shows its own wheel picker view, not an
     * AlertDialog.
     */
    public void show() {
        dialog = createDialog(new AlertDialog.Builder(context).setTitle(title)).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(BasePickerView.this);
                }
            }
        });
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
