/*
 * Lists stations with one company_station_recycler_item row each, starting with no data.
 */
package com.telranex.consumer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telranex.consumer.R;
import com.telranex.consumer.bean.StationBean;

public class CompanyStationAdapter extends BaseQuickAdapter<StationBean, BaseViewHolder> {

    public CompanyStationAdapter() {
        super(R.layout.company_station_recycler_item, null);
    }

    /**
     * Writes each station's name and address into the row's two text views.
     */
    @Override
    protected void convert(BaseViewHolder helper, StationBean item) {
        helper.setText(R.id.tv_company_station_name, item.getStationName())
                .setText(R.id.tv_company_station_address, item.getStationAddress());
    }
}
