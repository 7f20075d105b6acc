/*
 * Makes an image view that sits directly in a window added through a WindowManager and can be
 * dragged around the screen or tapped. onTouchEvent tells the two apart. A move beyond 5 px
 * repositions the window and cancels the tap; an ACTION_UP with no such move calls the listener
 * set through setClickListener.
 */
package com.talretix.perotshop.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.talretix.perotshop.R;
import com.talretix.perotshop.util.ToastUtil;

public class FloatView extends AppCompatImageView {

    private Context context;
    private float downX,downY;
    private boolean isClick;
    private OnClickListener clickListener;

    public FloatView(Context context) {
        super(context);
        this.context = context;
        this.setBackgroundResource(R.drawable.xuanfu);
    }

    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;

    /**
     * Must be called before the first drag, since ACTION_MOVE writes to these params and applies
     * them.
     */
    public void setWindowParams(WindowManager.LayoutParams layoutParams, WindowManager windowManager){
        this.layoutParams = layoutParams;
        this.windowManager = windowManager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // isClick stays true until a drag is seen, and ACTION_UP clicks only while it is
                // still true.
                isClick = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                // A move of more than 5 px along either axis is a drag.
                if (Math.abs(downX - moveX) >5 || Math.abs(downY - moveY) > 5){
                    // Subtracting the touch offset inside the view keeps the grabbed point under
                    // the finger: rawX 500 with downX 40 sets x to 460. The y value also drops the
                    // status bar height.
                    layoutParams.x = (int)(rawX - downX);
                    layoutParams.y = (int)(rawY - downY)-ToastUtil.getStatusBarHeight(context);
                    windowManager.updateViewLayout(this, layoutParams);
                    isClick =false;
                    return false; // 被判定为移动。true相反
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isClick && this.clickListener != null){
                    this.clickListener.onClick(this);
                }
                break;
        }
        // Returning true for down and up keeps later events of the gesture arriving here.
        return true;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public FloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
