/*
 * Implements a swipe-to-reveal row, with the first child as the front face and the second as an
 * action area hidden off its right edge. The row intercepts every touch, so the ViewDragHelper,
 * fed from onTouchEvent, handles all gestures. Either child can be dragged whether the row is open
 * or closed. On release the row settles through setOpen, or reports a tap to the
 * SlideDeleteListener. clickFront and clickBack let a caller pass such a tap on to a child's own
 * click handling.
 */
package com.talretix.perotshop.view;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class DeleteItemView extends ViewGroup {

    private ViewDragHelper dragHelper;
    private int height;
    private int frontWidth;
    private int backWidth;

    private View frontView;
    private View backView;
    private boolean open;

    private SlideDeleteListener slideDeleteListener;

    public interface SlideDeleteListener {
        void onOpened(DeleteItemView v);

        void onItemClicked(DeleteItemView v, boolean isDeleteBtnClicked);

        void onClosed(DeleteItemView v);
    }

    public DeleteItemView(Context context) {
        super(context);
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Requires exactly two children from inflation, front first. dragHelper exists only after
        // this runs, so touch and scroll handling depend on it.
        frontView = getChildAt(0);
        backView = getChildAt(1);
        open = false;

        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    private class DragCallback extends ViewDragHelper.Callback {





        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == frontView) {
                if (left > 0) {
                    return 0;
                }
                if (-left > backWidth){
                    return -backWidth;
                }
            }
            if (child == backView) {
                if (left < frontWidth - backWidth) {
                    return frontWidth - backWidth;
                }
                if (left > frontWidth){
                    return frontWidth;
                }
            }
            return left;

        }
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return super.clampViewPositionVertical(child, top, dy);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            invalidate();

            // Keeps the children adjacent: the back child's left is always the front child's left
            // plus frontWidth.
            if (changedView == frontView){
                int backLeft = left + frontWidth;
                int backRight = left + frontWidth + backWidth;
                backView.layout(backLeft, 0, backRight, height);
            } else {
                int frontLeft = left - frontWidth;
                frontView.layout(frontLeft, 0, left, height);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // With backWidth 160 the threshold is 40. An open row closes when -left drops below
            // 120, and a closed row opens when -left passes 40. A release at exactly 0 or -160,
            // the resting offsets, reports onItemClicked instead. Any other offset settles back to
            // the current state.
            int left = frontView.getLeft();
            int threshold = backWidth / 4;

            if (open){
                if (-left < backWidth - threshold){
                    setOpen(false);

                } else if ((-left == backWidth)){

                    if(slideDeleteListener!=null){
                        if (releasedChild == backView){
                            slideDeleteListener.onItemClicked(DeleteItemView.this, true);
                        } else {
                            slideDeleteListener.onItemClicked(DeleteItemView.this, false);
                        }
                    }
                }else {
                    setOpen(true);
                }
            } else {
                if (-left > threshold){
                    setOpen(true);

                } else if ((-left == 0)){
                    if(slideDeleteListener!=null){
                        if (releasedChild == backView){
                            slideDeleteListener.onItemClicked(DeleteItemView.this, true);
                        } else {
                            slideDeleteListener.onItemClicked(DeleteItemView.this, false);
                        }
                    }
                }else {
                    setOpen(false);
                }
            }
            super.onViewReleased(releasedChild, xvel, yvel);
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Both children can be captured in either state, so a closed row can be swiped open by
            // hand.
            return frontView == child || backView == child;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes every touch to this view's onTouchEvent. Children then see clicks
        // only through clickFront or clickBack.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The drag callback and setOpen read these sizes, so positions are right only after the
        // first layout.
        frontWidth = frontView.getMeasuredWidth();
        height = frontView.getMeasuredHeight();

        frontView.layout(0, 0, frontWidth, height);

        backWidth = backView.getMeasuredWidth();

        backView.layout(frontWidth, 0, frontWidth + backWidth, height);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        frontView.measure(widthMeasureSpec, heightMeasureSpec);

        LayoutParams backLayoutParams = backView.getLayoutParams();

        // The back child's layout params are taken as exact pixel sizes.
        int backWidthSpec = MeasureSpec.makeMeasureSpec(backLayoutParams.width,
                MeasureSpec.EXACTLY);
        int backHeightSpec = MeasureSpec.makeMeasureSpec(backLayoutParams.height,
                MeasureSpec.EXACTLY);

        backView.measure(backWidthSpec, backHeightSpec);

        setMeasuredDimension(getDefaultSize(frontView.getMeasuredWidth(), widthMeasureSpec),
                getDefaultSize(frontView.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);

        // Returning true keeps the whole gesture flowing to the drag helper.
        return true;
    }

    public void setOnSlideDeleteListener(SlideDeleteListener listener) {
        slideDeleteListener = listener;
    }

    public DeleteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clickBack() {
        backView.performClick();
    }

    public void clickFront() {
        // Forwards the tap only while the row is closed and the front child rests at offset 0. A
        // tap while the row is partly or fully open is dropped.
        if (!open && frontView.getLeft() == 0) {
            frontView.performClick();
        }
    }

    public void setOpen(boolean open) {
        this.open = open;
        // The listener is told at the start of the slide; computeScroll carries the slide to its
        // end.
        if (open) {

            dragHelper.smoothSlideViewTo(frontView, -backWidth,0);
            dragHelper.smoothSlideViewTo(backView, frontWidth - backWidth,0);

            if(slideDeleteListener!=null){
                slideDeleteListener.onOpened(this);
            }

        } else {
            dragHelper.smoothSlideViewTo(frontView, 0,0);


            dragHelper.smoothSlideViewTo(backView, frontWidth,0);


            if(slideDeleteListener!=null){
                slideDeleteListener.onClosed(this);
            }
        }
        invalidate();
    }
}
