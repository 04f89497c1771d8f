package com.telranex.consumer.dialog.listener;

/**
 * desc: dialog 点击事件回调
 */
public interface DialogCallBackListener {
    /**
     * Flag values for the result argument: 0 for a cancel click, 1 for a confirm click.
     */
    int DIALOG_CANCEL_FLAG = 0;
    int DIALOG_CONFIRM_FLAG = 1;

    void dialogCallBack(int dialogId, int result, String msg);
}
