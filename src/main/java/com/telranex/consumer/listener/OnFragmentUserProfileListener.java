/*
 * Single-method callback that hands a refreshed UserProfile to whoever implements it.
 */
package com.telranex.consumer.listener;

import com.telranex.consumer.bean.UserProfile;

public interface OnFragmentUserProfileListener {
    void onUserProfileRefresh(UserProfile profile);
}
