/*
 * Shows a dialog made of a background image, a white message and a RectLoopView, drawn in that
 * order. Every size is a fraction of an 852 by 397 frame. onMeasure reads the spec sizes, sets the
 * pivot, then fills one Rect per child and measures that child. onLayout only places children into
 * those Rects, so it depends on onMeasure having run first.
 */
package com.talretix.perotshop.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;

public class AgeDialogView extends AbsViewGroup{
    private int backgroundWidth;
    private int backgroundHeight;
    private int messageWidth;
    private int messageTextSize;
    private int messageLeft;
    private int messageTop;
    private int loopWidth;
    private int loopHeight;
    private int loopLeft;
    private int loopTop;
    boolean isAnimating;
    private ImageView backgroundView;
    private Rect backgroundRect;
    private TextView messageView;
    private Rect messageRect;
    private RectLoopView loopView;
    private Rect loopRect;
    /**
     * This initialiser runs only after the AbsViewGroup constructor, and therefore createViews,
     * has returned.
     */
    private Handler mainHandler=new RotationHandler(this,Looper.getMainLooper());
    int offsetX;

    public AgeDialogView(Context context) {
        super(context);
    }

    private void layoutMessage() {
        // Multiplying before dividing keeps precision, and integer division truncates. For
        // example, width 426 and height 198 give left 14, top 17 and text size 34px.
        messageLeft=28*width/852;
        messageTop=36*height/397;
        messageTextSize=70*height/397;
        messageWidth=795*width/852;
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,messageTextSize);
        // The width is fixed and the height unspecified, so the text wraps within messageWidth.
        // Its measured height then sets messageRect.bottom.
        messageView.measure(MeasureSpec.makeMeasureSpec(messageWidth,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
        messageRect.left = messageLeft;
        messageRect.right = messageRect.left + messageWidth;
        messageRect.top = messageTop;
        messageRect.bottom = messageRect.top + messageView.getMeasuredHeight();

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutInRect(backgroundView,backgroundRect);
        layoutInRect(messageView,messageRect);
        layoutInRect(loopView,loopRect);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This sets the measured dimension by the default View rules. The raw spec sizes below
        // become the frame whatever the spec mode is.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width=MeasureSpec.getSize(widthMeasureSpec);
        this.height=MeasureSpec.getSize(heightMeasureSpec);
        // The pivot sits on the bottom edge, 176/852 of the width in, so any scale or rotation
        // turns about that point.
        setPivotY(height);
        setPivotX(176*width/852);
        layoutBackground();
        layoutMessage();
        layoutLoop();
    }
    private void layoutBackground() {
        backgroundWidth=833*width/852;
        // This works out to the full height, while the width is 833/852 of the frame. At width 852
        // the background is 833 wide, leaving 19px uncovered on the right.
        backgroundHeight=397*height/397;
        backgroundRect.left=0;
        backgroundRect.right=backgroundRect.left+backgroundWidth;
        backgroundRect.top=0;
        backgroundRect.bottom=backgroundRect.top+backgroundHeight;
        measureExactly(backgroundView,backgroundWidth,backgroundHeight);
    }


    @Override
    public void configure(Context context) {

    }


    @Override
    public void createViews(Context context) {
        backgroundView=new ImageView(context);
        messageView=new TextView(context);
        loopView=new RectLoopView(context);
        backgroundRect=new Rect();
        messageRect=new Rect();
        loopRect=new Rect();
        messageView.setTextColor(context.getResources().getColor(R.color.white));
        messageView.setText("您看起来很特别 我猜您今天18岁,我看看有哪些适合您的。");
        // Without font padding the measured height hugs the text, which keeps messageRect aligned
        // with the proportional layout.
        messageView.setIncludeFontPadding(false);
        loopView.setVisibility(VISIBLE);
        backgroundView.setBackgroundResource(R.drawable.dialog_one);
        // Add order is draw order, so the loop view paints over the message and the background.
        addView(backgroundView);
        addView(messageView);
        addView(loopView);
    }
    public AgeDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private void layoutLoop() {
        loopLeft=16*width/852;
        loopTop=20*height/397;
        // The loop reaches the right edge, so right is set to width. At 852 by 397 it spans x 16
        // to 852 and y 20 to 327.
        loopWidth=width-loopLeft;
        loopHeight=307*height/397;
        loopRect.left=loopLeft;
        loopRect.right=width;
        loopRect.top=loopTop;
        loopRect.bottom=loopRect.top+loopHeight;
        measureExactly(loopView,loopWidth,loopHeight);

    }

}
