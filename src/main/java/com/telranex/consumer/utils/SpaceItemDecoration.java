/*
 * Adds a fixed gap beside each RecyclerView item instead of drawing a divider. In horizontal mode
 * the gap goes on the right; otherwise it goes below or above the item, depending on
 * isDividerBottom.
 */
package com.telranex.consumer.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private boolean isHorizontal;
    private boolean isDividerBottom;

    public void setHorizontal(boolean horizontal) {
        isHorizontal = horizontal;
    }

    public void setDividerBottom(boolean dividerBottom) {
        isDividerBottom = dividerBottom;
    }

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the gap, the last one included, so with space 16 a horizontal list of
        // three items gains 48 pixels of width.
        if (isHorizontal) {//水平分割线
            outRect.set(0, 0, space, 0);
        } else {//垂直分割线
            if (isDividerBottom) {
                outRect.set(0, 0, 0, space);
            } else {
                outRect.set(0, space, 0, 0);
            }
        }
    }
}
