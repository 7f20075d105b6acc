/*
 * Adds and paints gaps between the items of a RecyclerView using GridLayoutManager or
 * StaggeredGridLayoutManager. getItemOffsets reads the span count and uses the is...Edge and
 * is...Column helpers to place each adapter position in the first, second, second-to-last or last
 * column, or in the last row. It splits horizontalSpacing among the columns so the outer edges get
 * no gap. onDraw then paints the divider colour into those gaps beneath the items. The helpers
 * treat pos % spanCount as the column, which matches the real layout only when every item takes
 * one span.
 */
package com.talretix.perotshop.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };
    private Drawable divider;
    private int horizontalSpacing;
    private int verticalSpacing;

    /**
     * divider is a colour value, not a resource id; the two spacing ids are dimension resources
     * converted to pixels once.
     */
    public GridSpacingItemDecoration(final Context context, final int divider, final int horizontalSpacingResId, final int verticalSpacingResId) {
        horizontalSpacing = context.getResources().getDimensionPixelSize(horizontalSpacingResId);
        verticalSpacing = context.getResources().getDimensionPixelSize(verticalSpacingResId);
        this.divider = new ColorDrawable(divider);
    }

    /**
     * Returns -1 for any other layout manager. Every helper then returns false, and getItemOffsets
     * computes horizontal as (s * -2) / -1 = 2s, giving each item s pixels on both sides.
     */
    private int getSpanCount(final RecyclerView parent) {
        // 列数
        int spanCount = -1;
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private boolean isRightEdge(final RecyclerView parent,
                                final int pos,
                                final int spanCount,
                                final int childCount) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) { // 如果是最后一列，则不需要绘制右边
            // Last column: with spanCount 3 these are positions 2, 5 and 8.
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        }
        else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
            else {
                // In a horizontal staggered grid the right edge is the final group of items. With
                // 7 items and span 3, (6 % 3) + 1 = 1, so only position 6 qualifies.
                if (pos >= childCount - ((childCount - 1) % spanCount + 1)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isBottomEdge(final RecyclerView parent, final int pos, final int spanCount, final int childCount) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // 如果是最后一行，则不需要绘制底部
            if (pos >= childCount - ((childCount - 1) % spanCount + 1)) {
                return true;
            }
        }
        else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos >= childCount - ((childCount - 1) % spanCount + 1)) {
                    return true;
                }
            }
            else { // StaggeredGridLayoutManager 且横向滚动
                // When the grid scrolls horizontally, rows and columns swap roles, so the bottom
                // edge is the last item of each group of spanCount.
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是从后面数第2列
     */
    private boolean isSecondToLastColumn(final RecyclerView parent,
                                         final int pos,
                                         final int spanCount,
                                         final int childCount) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Second-to-last column: with span 4 these are positions 2, 6 and 10.
            if ((pos + 2) % spanCount == 0) {
                return true;
            }
        }
        else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 2) % spanCount == 0) {
                    return true;
                }
            }
            else {
                // In the horizontal staggered case this is true from position count - count % span
                // - 1 onward. With 7 items and span 3 that gives positions 5 and 6.
                if ((pos + 1) >= childCount - childCount % spanCount) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是第2列
     */
    private boolean isSecondColumn(final RecyclerView parent,
                                         final int pos,
                                         final int spanCount,
                                         final int childCount) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Second column: positions 1, 1 + spanCount and so on. For position 0, (0 - 1) %
            // spanCount is -1 in Java, so it never matches.
            if ((pos - 1) % spanCount == 0) {
                return true;
            }
        }
        else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos - 1) % spanCount == 0) {
                    return true;
                }
            }
            else {
                // Horizontal staggered grids treat only position 1 as the second column.
                if (pos == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Paints a verticalSpacing-tall band under each attached child. The band is widened by
     * horizontalSpacing on the right so it also covers the corner where row and column gaps cross.
     * childCount here counts attached views, not adapter items.
     */
    public void drawHorizontal(final Canvas c, final RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + horizontalSpacing;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + verticalSpacing;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Paints a horizontalSpacing-wide band to the right of each attached child, spanning the
     * child's height plus its vertical margins.
     */
    public void drawVertical(final Canvas c, final RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + horizontalSpacing;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(final Rect outRect, final int itemPosition, final RecyclerView parent) {
        final int spanCount = getSpanCount(parent);
        final int childCount = parent.getAdapter().getItemCount();
        final int left;
        final int right;

        // horizontal is each item's share of the spacing, so every column gives up about the same
        // width. With spacing 30 and span 3, horizontal is 20 and half is 10. The columns get
        // (0,20), (10,10) and (20,0), leaving a 30-pixel gap between each pair of columns. Integer
        // division truncates: with spacing 25 and span 3, 50 / 3 gives 16.
        int horizontal = horizontalSpacing * (spanCount - 1) / spanCount;
        int halfHorizontal = horizontal / 2;
        // Items in the last row get the same horizontal split but no bottom gap.
        if (isBottomEdge(parent, itemPosition, spanCount, childCount)) // 如果是最后一行，则不需要绘制底部
        {
            if (isLeftEdge(parent, itemPosition, spanCount, childCount)) //判读是不是第一个
            {
                outRect.set(0, 0, horizontal, 0);
            }
            else if (isRightEdge(parent, itemPosition, spanCount, childCount)) {
                outRect.set(horizontal, 0, 0, 0);
            }
            else {
                // From four columns up, the second column gets horizontalSpacing - horizontal on
                // its left, so its gap to the first column adds up to horizontalSpacing. The
                // second-to-last column mirrors this on its right. Example: spacing 40 and span 4
                // give horizontal 30 and half 15, so the columns get (0,30), (10,15), (15,10) and
                // (30,0).
                if (spanCount >= 4) {
                    if (isSecondColumn(parent, itemPosition, spanCount, childCount)) {
                        left = horizontalSpacing - horizontal;
                        right = halfHorizontal;
                    }
                    else if (isSecondToLastColumn(parent, itemPosition, spanCount, childCount)) {
                        left = halfHorizontal;
                        right = horizontalSpacing - horizontal;
                    }
                    else {
                        left = halfHorizontal;
                        right = halfHorizontal;
                    }
                }
                else {
                    left = halfHorizontal;
                    right = halfHorizontal;
                }
                outRect.set(left, 0, right, 0);
            }
        }
        else if (isLeftEdge(parent, itemPosition, spanCount, childCount)) //判读是不是第一个
        {
            // Rows above the last add verticalSpacing below each item; the first column has no
            // left gap.
            outRect.set(0, 0, horizontal, verticalSpacing);
        }
        else if (isRightEdge(parent, itemPosition, spanCount, childCount)) {
            outRect.set(horizontal, 0, 0, verticalSpacing);
        }
        else {
            if (spanCount >= 4) {
                if (isSecondColumn(parent, itemPosition, spanCount, childCount)) {
                    left = horizontalSpacing - horizontal;
                    right = halfHorizontal;
                }
                else if (isSecondToLastColumn(parent, itemPosition, spanCount, childCount)) {
                    left = halfHorizontal;
                    right = horizontalSpacing - horizontal;
                }
                else {
                    left = halfHorizontal;
                    right = halfHorizontal;
                }
            }
            else {
                left = halfHorizontal;
                right = halfHorizontal;
            }
            // Uses the same column split as the last-row branch, plus the bottom gap.
            outRect.set(left, 0, right, verticalSpacing);
        }
    }

    private boolean isLeftEdge(final RecyclerView parent,
                               final int pos,
                               final int spanCount,
                               final int childCount) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // 如果是第1列，则不需要绘制左边的
            if (pos % spanCount == 0) {
                return true;
            }
        }
        else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos % spanCount == 0) {
                    return true;
                }
            }
            else {
                // Horizontal staggered grids treat only position 0 as the left edge.
                if (pos == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDraw(final Canvas canvas, final RecyclerView parent, final RecyclerView.State state) {
        drawHorizontal(canvas, parent);
        drawVertical(canvas, parent);
    }
}
