/*
 * Binds each BusinessOrderBean to one order_recycler_item row of a RecyclerView list built on
 * BaseQuickAdapter. The library calls convert each time a row is bound or rebound. convert fills
 * the order's plain text fields, then passes the row to updateOrderStatus. That method styles the
 * header, icon and status text from the status key, and finally sets the origin label's visibility
 * from the order type. Rows are recycled, so any view left unwritten on some path keeps what an
 * earlier order put there.
 */
package com.telranex.consumer.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telranex.consumer.R;
import com.telranex.consumer.bean.BusinessOrderBean;

public class OrderAdapter extends BaseQuickAdapter<BusinessOrderBean, BaseViewHolder> {

    /**
     * Passes null as the initial list, so the adapter starts empty until orders are supplied;
     * every row uses the same layout resource.
     */
    public OrderAdapter() {
        super(R.layout.order_recycler_item, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BusinessOrderBean item) {
        // The holder may still carry views from an earlier order, which is why a missing station
        // writes an empty string below instead of skipping the field.
        baseViewHolder.setText(R.id.tv_order_num, item.getOrderNumber());
        BusinessOrderBean.StationBean stationBean = item.getStation();
        baseViewHolder.setText(R.id.tv_station_name, stationBean != null ? stationBean.getStationName() : "");
        // Appends a space and the unit to the raw count text without parsing, so a truckCount of
        // "3" shows as "3 车" and a null count would show as "null 车".
        baseViewHolder.setText(R.id.tv_need_count, item.getTruckCount() + " 车");
        baseViewHolder.setText(R.id.tv_fluid, item.getRequireFluidName());
        baseViewHolder.setText(R.id.tv_plan_date, item.getPlanArriveTime());
        baseViewHolder.setText(R.id.tv_order_car_plate, item.getTruckPlate());
        updateOrderStatus(baseViewHolder, item);
    }

    /**
     * 更改订单状态
     */
    private void updateOrderStatus(BaseViewHolder baseViewHolder, BusinessOrderBean bean) {
        // Reads getStatus().getKey() with no null check, so every bound item needs a status
        // object. Matching is an exact, case-sensitive string comparison; because each test calls
        // equals on the literal, a null key matches no branch and does not throw.
        String orderStatus = bean.getStatus().getKey();
        // The new_order and wish_list branches set the same head background, icon, text and
        // colour, so the two keys look identical in the list.
        if ("new_order".equals(orderStatus)) {
            baseViewHolder.setBackgroundRes(R.id.rl_order_num, R.drawable.order_recycler_item_head_wait_recive_background);
            baseViewHolder.setImageResource(R.id.iv_status, R.mipmap.order_status_wait_recive);
            baseViewHolder.setText(R.id.tv_status, "待接单");
            baseViewHolder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_coral_pink));
        } else if ("wait_unloading".equals(orderStatus)) {
            baseViewHolder.setBackgroundRes(R.id.rl_order_num, R.drawable.order_recycler_item_head_wait_transport_background);
            baseViewHolder.setImageResource(R.id.iv_status, R.mipmap.order_status_wait_transport);
            baseViewHolder.setText(R.id.tv_status, "待运输");
            baseViewHolder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_danube));

            // Label visibility set inside these status branches is overwritten by the order-type
            // check after the chain, so that check alone decides it.
            baseViewHolder.setGone(R.id.rl_order_list_origin_label, true);

        } else if ("unloading".equals(orderStatus)) {
            baseViewHolder.setBackgroundRes(R.id.rl_order_num, R.drawable.order_recycler_item_head_transport_background);
            baseViewHolder.setImageResource(R.id.iv_status, R.mipmap.order_status_transport);
            baseViewHolder.setText(R.id.tv_status, "运输中");
            baseViewHolder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_turquoise));
            baseViewHolder.setGone(R.id.rl_order_list_origin_label, true);
        } else if ("finished".equals(orderStatus)) {
            // The finished and canceled branches share one neutral head background and text
            // colour, and differ only in icon and text.
            baseViewHolder.setBackgroundRes(R.id.rl_order_num, R.drawable.order_recycler_item_head_other_background);
            baseViewHolder.setImageResource(R.id.iv_status, R.mipmap.order_status_finish);
            baseViewHolder.setText(R.id.tv_status, "已完成");
            baseViewHolder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_silver_sand));
            baseViewHolder.setGone(R.id.rl_order_list_origin_label, true);
        } else if ("canceled".equals(orderStatus)) {
            baseViewHolder.setBackgroundRes(R.id.rl_order_num, R.drawable.order_recycler_item_head_other_background);
            baseViewHolder.setImageResource(R.id.iv_status, R.mipmap.order_status_cancel);
            baseViewHolder.setText(R.id.tv_status, "已取消");
            baseViewHolder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_silver_sand));
            baseViewHolder.setGone(R.id.rl_order_list_origin_label, true);
        } else if ("wish_list".equals(orderStatus)) {
            baseViewHolder.setBackgroundRes(R.id.rl_order_num, R.drawable.order_recycler_item_head_wait_recive_background);
            baseViewHolder.setImageResource(R.id.iv_status, R.mipmap.order_status_wait_recive);
            baseViewHolder.setText(R.id.tv_status, "待接单");
            baseViewHolder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_coral_pink));
            baseViewHolder.setGone(R.id.rl_order_list_origin_label, true);
        }


        // This check runs after the status chain, so its choice wins: salesman_order hides the
        // origin label and any other type shows it. getOrderType() and its key must both be
        // non-null, since equals is called on the key. If the status key matched none of the six
        // branches, the head, icon and status text keep whatever the recycled row last showed.
        if (bean.getOrderType().getKey().equals("salesman_order")) {
            baseViewHolder.setGone(R.id.rl_order_list_origin_label, true);
        } else {
            baseViewHolder.setGone(R.id.rl_order_list_origin_label, false);
        }

    }
}
