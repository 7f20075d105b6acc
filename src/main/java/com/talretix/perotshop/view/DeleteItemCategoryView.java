/*
 * Implements a swipe-to-reveal row. The first child fills the row, the second sits just off its
 * right edge, and a ViewDragHelper slides them together so the second child shows when the row is
 * open. onMeasure and onLayout cache the child sizes that the drag callback uses to clamp and pair
 * positions. onTouchEvent feeds every touch to the helper, and computeScroll keeps a settle
 * animation going frame by frame. When a drag is released, the row settles open or closed through
 * setOpen, or, if nothing moved, a click goes to the SlideDeleteListener. Every ACTION_UP also
 * reaches the ClickTextListener.
 */
package com.talretix.perotshop.view;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class DeleteItemCategoryView extends ViewGroup {

    private ViewDragHelper dragHelper;
    private int height;
    private int frontWidth;
    private int backWidth;

    private View frontView;
    private View backView;
    /**
     * Records the state last asked for through setOpen or reset, not the children's current
     * offset.
     */
    private boolean open;

    private SlideDeleteListener slideDeleteListener;

    private ClickTextListener clickTextListener;

    public interface SlideDeleteListener {
        void onOpened(DeleteItemCategoryView v);

        void onItemClicked(DeleteItemCategoryView v, boolean isDeleteBtnClicked);

        void onClosed(DeleteItemCategoryView v);
    }

    public interface  ClickTextListener{
        void onClick(DeleteItemCategoryView v);
    }

    public DeleteItemCategoryView(Context context) {
        super(context);
    }

    @Override
    public void computeScroll() {
        // continueSettling returns true while a slide started by smoothSlideViewTo is still
        // moving. invalidate schedules the next frame, which calls computeScroll again until the
        // slide ends.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The row needs exactly these two children, in this order, from inflation. dragHelper is
        // only created here, so the touch and scroll methods rely on inflation having run first.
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

            // Moves the other child so the two stay edge to edge. With frontWidth 1080 and
            // backWidth 200, a front left of -120 puts the back child at 960..1160.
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

            // The decision uses the front child's offset whichever child was dragged, since the
            // two move together. With backWidth 200 the threshold is 50: an open row closes once
            // dragged back past 150 px, and a closed row opens once dragged past 50 px. A release
            // with the offset exactly at rest counts as a tap, with isDeleteBtnClicked true when
            // the back child was the one held.
            int left = frontView.getLeft();
            int threshold = backWidth / 4;

            if (open){
                if (-left < backWidth - threshold){
                    setOpen(false);
                } else if ((-left == backWidth)){
                    if(slideDeleteListener!=null){
                        if (releasedChild == backView){
                            slideDeleteListener.onItemClicked(DeleteItemCategoryView.this, true);
                        } else {
                            slideDeleteListener.onItemClicked(DeleteItemCategoryView.this, false);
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
                            slideDeleteListener.onItemClicked(DeleteItemCategoryView.this, true);
                        } else {
                            slideDeleteListener.onItemClicked(DeleteItemCategoryView.this, false);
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
            // A closed row captures no child, so dragging cannot open it. Only setOpen(true) can;
            // after that the row can be dragged closed or tapped.
            if (!open){
                return false;
            }

            return frontView == child || backView == child;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e("zw", "onInterceptTouchEventAction:"+ev.getAction());
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The drag callback and setOpen compute positions from these cached sizes, so the sizes
        // hold only after the first layout. Both children are placed in the closed position here.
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

        // The back child's layout params width and height are used directly as exact pixel sizes.
        int backWidthSpec = MeasureSpec.makeMeasureSpec(backLayoutParams.width,MeasureSpec.EXACTLY);

        int backHeightSpec = MeasureSpec.makeMeasureSpec(backLayoutParams.height,MeasureSpec.EXACTLY);

        backView.measure(backWidthSpec, backHeightSpec);

        // The row's own size follows the front child, limited by the parent's specs.
        setMeasuredDimension(getDefaultSize(frontView.getMeasuredWidth(), widthMeasureSpec),
                getDefaultSize(frontView.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("zw", "action:"+event.getAction());
        // ACTION_UP notifies clickTextListener whether or not the gesture was a drag, and it does
        // so before the helper sees the event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (clickTextListener != null) {
                clickTextListener.onClick(DeleteItemCategoryView.this);
            }
        }
        dragHelper.processTouchEvent(event);

        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setOnClickTextListener(ClickTextListener listener) {
        clickTextListener = listener;
    }
    public void setOnSlideDeleteListener(SlideDeleteListener listener) {
        slideDeleteListener = listener;
    }

    public DeleteItemCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * reset to closed state without any animation
     */
    public void reset() {
        // Unlike setOpen, this neither animates nor notifies the listener.
        open = false;
        frontView.layout(0, 0, frontWidth, height);
        backView.layout(frontWidth, 0, frontWidth + backWidth, height);
    }

    public void setOpen(boolean open) {
        this.open = open;
        // onOpened or onClosed fires as soon as the slide starts, not when it ends. The slide
        // itself advances through computeScroll after the invalidate below.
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
