/*
 * Draws a line under list rows. The constructor takes the theme's listDivider drawable.
 * getItemOffsets reserves room under each qualifying row, and onDraw paints the drawable into that
 * room for each child on screen. Both passes ask hasDivider, so reserved space and drawn lines
 * match.
 */
package com.zz.hrhs.cabinet.Adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line under each row of a vertical list except the last of count rows, inset by margin
 * pixels on both sides. The line is the theme's list divider.
 */
public class ItemDivider extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int margin;
    private final int count;

    public ItemDivider(Context context, int margin, int count) {
        // The array holds only the listDivider attribute, so index 0 is that attribute; it is
        // recycled at once because only the drawable is kept.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        this.margin = margin;
        this.count = count;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // A row qualifies only if a drawable exists, the view still has an adapter position, and
        // it lies before the last counted row. With count 5, positions 0 to 3 get a line and
        // position 4 does not; a count of 0 or 1 gives none.
        return mDivider != null && position != RecyclerView.NO_POSITION && position < count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(view, parent)) {
            // At least 1 pixel is reserved, because a drawable without an intrinsic size reports
            // -1.
            outRect.set(0, 0, 0, Math.max(mDivider.getIntrinsicHeight(), 1));
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin, so it sits in the space
            // getItemOffsets added rather than over the row.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + Math.max(mDivider.getIntrinsicHeight(), 1);
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
