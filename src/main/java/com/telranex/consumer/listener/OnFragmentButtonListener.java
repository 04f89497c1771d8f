/*
 * Single-method callback that reports a button click by an integer function type.
 */
package com.telranex.consumer.listener;

public interface OnFragmentButtonListener {
    void onButtonClick(int functionType);
}
