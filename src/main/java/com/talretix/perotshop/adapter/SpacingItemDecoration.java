/*
 * Adds a fixed gap after each item of a single-direction list and paints it in a solid colour.
 * getItemOffsets reserves spacing below each item (vertical) or to its right (horizontal), except
 * after the last item. onDraw fills a band of the same size after each attached child, across the
 * list's padded width or height. orientation must match the RecyclerView's scroll direction and is
 * compared with the VERTICAL constant.
 */
package com.talretix.perotshop.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int spacing;
    private int orientation;

    /**
     * divider is a colour value wrapped in a ColorDrawable; spacingResId is a dimension resource
     * converted to pixels once.
     */
    public SpacingItemDecoration(final Context context,
                                 final int orientation,
                                 final int divider,
                                 final int spacingResId) {
        this.spacing = context.getResources().getDimensionPixelSize(spacingResId);
        this.divider = new ColorDrawable(divider);
        this.orientation = orientation;
    }

    private boolean isLastInRow(final int position, final int spanCount) {
        // True for the last position of each group of spanCount; with spanCount 4 these are
        // positions 3, 7 and 11.
        return (position + 1) % spanCount == 0;
    }

    /** Draws a divider to the right of each child view of the parent. */
    public void drawHorizontal(final Canvas c, final RecyclerView parent) {
        // The band spans the list's full height inside its padding, not just the child's height,
        // and starts after the child's right margin.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + spacing;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /** Draws a divider below each child view of the parent. */
    public void drawVertical(final Canvas c, final RecyclerView parent) {
        // The band spans the list's full width inside its padding and starts just below the
        // child's bottom margin.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + spacing;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(final Rect outRect, final int itemPosition, final RecyclerView parent) {
        // Passing the item count as spanCount makes isLastInRow true only for the final position.
        // With 5 items, position 4 gives 5 % 5 = 0, so it gets no gap, while positions 0 to 3 get
        // spacing.
        final int itemCount = parent.getAdapter().getItemCount();
        if (isLastInRow(itemPosition, itemCount)) {
            outRect.set(0, 0, 0, 0);
        }
        else {
            // Any orientation value other than VERTICAL is treated as horizontal.
            if (orientation == GridLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, spacing);
            }
            else {
                outRect.set(0, 0, spacing, 0);
            }
        }
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent) {
        // Draws only the band for the configured orientation, beneath the item views.
        if (orientation == GridLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        }
        else {
            drawHorizontal(c, parent);
        }
    }
}
