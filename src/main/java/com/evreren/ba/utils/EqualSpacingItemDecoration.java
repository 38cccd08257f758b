package com.evreren.ba.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same gap of spacing px between the items of a horizontal list and at its ends (displayMode
 * 0, horizontal, is the only one the callers use).
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        outRect.left = spacing;
        outRect.right = position == state.getItemCount() - 1 ? spacing : 0;
        outRect.top = spacing;
        outRect.bottom = spacing;
    }
}
