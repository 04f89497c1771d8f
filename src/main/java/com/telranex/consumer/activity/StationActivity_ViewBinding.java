/*
 * Connects StationActivity's view fields and its add-icon click handler to the inflated layout,
 * and disconnects them again in unbind. Each field is found by id under a root view; the
 * one-argument constructor uses the window's decor view, so the content view must already be set.
 */
package com.telranex.consumer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telranex.consumer.R;

public class StationActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private StationActivity target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View ivRightView;

    @UiThread
    public StationActivity_ViewBinding(StationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StationActivity_ViewBinding(final StationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the message names the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
        target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        ivRightView = view;
        // Repeated clicks are debounced before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRvStationList = Utils.findRequiredViewAsType(source, R.id.rv_station_list, "field 'mRvStationList'", RecyclerView.class);
        target.mSrlStationRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_station_refresh_layout, "field 'mSrlStationRefreshLayout'", SwipeRefreshLayout.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StationActivity target = this.target;
        // A second call to unbind fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvRight = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mToolbar = null;
        target.mRvStationList = null;
        target.mSrlStationRefreshLayout = null;
        target.ivLeft = null;

        // Removing the listener drops this view's reference back to the activity.
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
