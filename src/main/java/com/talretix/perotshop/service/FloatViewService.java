/*
 * Keeps a FloatView shown as an overlay window for as long as this started service runs. onCreate
 * builds the window layout parameters, adds the view through the WindowManager and measures it. It
 * then gives the view the same parameters and manager, and installs a FloatViewClickListener so a
 * tap opens the web screen. The service is not bindable, since onBind returns null. onDestroy
 * removes the view from the manager that added it.
 */
package com.talretix.perotshop.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.talretix.perotshop.view.FloatView;

public class FloatViewService extends Service {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private FloatView floatView;

    @Override
    public void onCreate() {
        super.onCreate();
        initFloatView();
    }

    private void initFloatView() {
        // This guard stops a repeated initialisation from adding a second overlay window.
        if (this.floatView != null) {
            return;
        }
        layoutParams=new WindowManager.LayoutParams();
        windowManager=(WindowManager)getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Android O and later reject TYPE_PHONE for app overlays and require
        // TYPE_APPLICATION_OVERLAY. Both types need the draw-over-other-apps permission.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
           layoutParams.type= WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else{
            layoutParams.type= WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format= PixelFormat.RGBA_8888;
        // Because the window is not focusable, key input still goes to whatever is underneath.
        // Watch-outside-touch delivers ACTION_OUTSIDE for touches beyond the view.
        layoutParams.flags=  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        layoutParams.gravity= Gravity.LEFT|Gravity.TOP;
        //以屏幕左上角为原点，设置x、y初始值
        layoutParams.x=0;
        layoutParams.y=152;
        //设置悬浮窗口长宽数据
        layoutParams.width=ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        floatView = new FloatView(getApplicationContext());
        windowManager.addView(this.floatView, layoutParams);
        // Measuring with unspecified specs gives the view a measured size right away, before it
        // receives the window params.
        this.floatView.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        floatView.setWindowParams(layoutParams, windowManager);

        floatView.setClickListener(new FloatViewClickListener(this));

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        windowManager.removeView(floatView);
        super.onDestroy();
    }


}
