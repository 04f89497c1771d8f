/*
 * Shows orders as cards in a RecyclerView, keeping its own copy of the list and letting
 * CardAdapterHelper adjust each card when it is created and bound. Binding fills in the order
 * number, truck count, station, fluid, planned arrival and a status label mapped from the status
 * key. A tap on the card body is passed, with its position and order, to the OnItemClickListener
 * the caller set.
 */
package com.telranex.consumer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.telranex.consumer.R;
import com.telranex.consumer.bean.BusinessOrderBean;
import com.view.jameson.library.CardAdapterHelper;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

    private CardAdapterHelper mCardAdapterHelper;
    /**
     * Private copy: setNewData clears it and copies the given list, so later changes to the
     * caller's list do not show until setNewData runs again; a null argument makes addAll throw
     * NullPointerException.
     */
    private List<BusinessOrderBean> mList = new ArrayList<>();
    private CardAdapter.OnItemClickListener mItemClickListener;

    public CardAdapter(List<BusinessOrderBean> orderBeanList) {
        setNewData(orderBeanList);
        mCardAdapterHelper = new CardAdapterHelper();
        mCardAdapterHelper.setPagePadding(5);
        mCardAdapterHelper.setShowLeftCardWidth(10);
    }

    public void setNewData(List<BusinessOrderBean> orderBeanList) {
        mList.clear();
        mList.addAll(orderBeanList);
        notifyDataSetChanged();
    }

    public void setItemClickListener(CardAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public CardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.latest_order_recycler_item, parent, false);
        mCardAdapterHelper.onCreateViewHolder(parent, view);
        return new CardAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardAdapter.ViewHolder holder, final int position) {
        // The helper gets the position and the total count on every bind, before the order's
        // fields are filled in.
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        final BusinessOrderBean orderBean = mList.get(position);

        holder.tvPurchaseNumber.setText(orderBean.getOrderNumber());
        // Truck count followed by the unit character, so 3 becomes "3车".
        holder.tvCarCount.setText(orderBean.getTruckCount() + "车");
        BusinessOrderBean.StationBean stationBean = orderBean.getStation();
        // Holders are reused, so a missing station clears the text instead of leaving the previous
        // card's name.
        if (stationBean != null) {
            holder.tvStationName.setText(stationBean.getStationName());
        } else {
            holder.tvStationName.setText("");
        }
        holder.tvFluidName.setText(orderBean.getRequireFluidName());
        // Keeps the first 16 characters of the planned arrival time; a shorter string makes
        // substring throw.
        holder.tvPlanDate.setText(orderBean.getPlanArriveTime().substring(0, 16));
        updateOrderStatus(holder.tvStatus, orderBean);
        // A new listener on each bind captures this position and order; with no listener set, the
        // tap does nothing.
        holder.rlItemContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position, orderBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Maps the status key to a fixed label. Calling equals on the literal keeps a null key from
     * throwing, and any unlisted key, null included, gets the last label; getStatus() itself must
     * not be null.
     */
    private void updateOrderStatus(TextView tvStatus, BusinessOrderBean orderBean) {
        String status = orderBean.getStatus().getKey();
        if ("new_order".equals(status)) {
            tvStatus.setText("待接单");
        } else if ("wait_unloading".equals(status)) {
            tvStatus.setText("待运输");
        } else if ("unloading".equals(status)) {
            tvStatus.setText("运输中");
        } else if ("finished".equals(status)) {
            tvStatus.setText("已完成");
        } else if ("canceled".equals(status)) {
            tvStatus.setText("已取消");
        } else if ("wish_list".equals(status)) {
            tvStatus.setText("意向单");
        } else {
            tvStatus.setText("未知状态");
        }
    }

    /**
     * Looks up each child view once per holder, so binding does not search the view tree.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlItemContent;
        TextView tvPurchaseNumber;
        TextView tvCarCount;
        TextView tvStationName;
        TextView tvFluidName;
        TextView tvStatus;
        TextView tvPlanDate;

        public ViewHolder(View itemView) {
            super(itemView);
            rlItemContent = itemView.findViewById(R.id.rl_item_content);
            tvPurchaseNumber = itemView.findViewById(R.id.tv_purchase_number);
            tvCarCount = itemView.findViewById(R.id.tv_car_count);
            tvStationName = itemView.findViewById(R.id.tv_station_name);
            tvFluidName = itemView.findViewById(R.id.tv_fluid_name);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvPlanDate = itemView.findViewById(R.id.tv_plan_date);
        }
    }

    /**
     * Receives the bound position and the order of the tapped card.
     */
    public interface OnItemClickListener {

        void onItemClick(int position, BusinessOrderBean orderBean);
    }
}
