/*
 * Shows String items, inflating data_order_list_item_layout for each row; convert writes nothing
 * into the row.
 */
package com.telranex.consumer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telranex.consumer.R;

public class DataOrderListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DataOrderListAdapter() {
        super(R.layout.data_order_list_item_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
