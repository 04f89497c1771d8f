/*
 * Binds each StationBean to a station_recycler_item row, showing name, address and the nested
 * user's contact details, and registers the edit icon so its taps reach the adapter's item-child
 * click listener.
 */
package com.telranex.consumer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telranex.consumer.R;
import com.telranex.consumer.bean.StationBean;

public class StationAdapter extends BaseQuickAdapter<StationBean, BaseViewHolder> {

    public StationAdapter() {
        super(R.layout.station_recycler_item, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StationBean item) {
        // Registered on every bind, so each row forwards taps on the edit icon.
        baseViewHolder.addOnClickListener(R.id.iv_edit);
        baseViewHolder.setText(R.id.tv_station_name,item.getStationName());
        baseViewHolder.setText(R.id.tv_station_address,item.getStationAddress());
        StationBean.UserBean userBean = item.getUser();
        if (userBean != null){
            baseViewHolder.setText(R.id.tv_contact_person,userBean.getNickName());
            baseViewHolder.setText(R.id.tv_contact_phone,userBean.getMobileNumber());
        } else {
            baseViewHolder.setText(R.id.tv_contact_person,"");
            baseViewHolder.setText(R.id.tv_contact_phone,"");
        }
    }
}
