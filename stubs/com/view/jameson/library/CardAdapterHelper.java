/*
 * Stand-in for the card gallery helper (not served here): sizes each card to the RecyclerView's
 * width less the padding and the part of the neighbouring cards left showing, in dp.
 */
package com.view.jameson.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class CardAdapterHelper {
    private int pagePadding = 15;
    private int showLeftCardWidth = 15;

    public void setPagePadding(int pagePadding) {
        this.pagePadding = pagePadding;
    }

    public void setShowLeftCardWidth(int showLeftCardWidth) {
        this.showLeftCardWidth = showLeftCardWidth;
    }

    private int dp2px(View view, int dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // This stub falls back to the screen width while the parent's width is still 0, unlike the
        // library's helper, which always subtracts from parent.getWidth() as it stands.
        int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        params.width = width - 2 * dp2px(parent, pagePadding + showLeftCardWidth);
        itemView.setLayoutParams(params);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = dp2px(itemView, pagePadding);
        itemView.setPadding(padding, 0, padding, 0);
        int left = position == 0 ? padding + dp2px(itemView, showLeftCardWidth) : 0;
        int right = position == itemCount - 1 ? padding + dp2px(itemView, showLeftCardWidth) : 0;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.setMargins(left, 0, right, 0);
        itemView.setLayoutParams(params);
    }
}
