/*
 * Uses latest_order_recycler_item rows; its bind step only resizes the row content to fit the
 * screen width minus side margins.
 */
package com.telranex.consumer.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telranex.consumer.R;
import com.telranex.consumer.utils.DisplayUtil;

public class HomeOrderAdapter extends BaseQuickAdapter {

    public HomeOrderAdapter() {
        super(R.layout.latest_order_recycler_item, null);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View rlItemContent = holder.itemView.findViewById(R.id.rl_item_content);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlItemContent.getLayoutParams();
        // Width is the screen width minus twice DisplayUtil.dp2px(mContext, 20); for a 1080-pixel
        // screen where that call returns 60, the result is 1080 - 120 = 960.
        layoutParams.width = DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dp2px(mContext, 20) * 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }
}
