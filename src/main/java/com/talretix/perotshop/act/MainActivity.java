/*
 * Home screen that decides, once it is attached to a window, what to do based on the cached
 * user_info. It may start FloatViewService, ask for overlay permission, play HomeView's one-time
 * entrance animation, or post a delayed dialog task. The overlay request comes back through
 * onActivityResult, which repeats the same choice between animation and dialog. Every dialog task
 * shares waitDialog and is posted on mHandler behind the dialogScheduled guard. Clicks on the home
 * buttons are routed by the cached user's ishead value to the settings, shop list, web page or
 * category screens.
 */
package com.talretix.perotshop.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.act.product.CategoryActivity;
import com.talretix.perotshop.act.settings.SettingsActivity;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.dialog.CloseDialog;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.service.FloatViewService;
import com.talretix.perotshop.util.CacheUtil;
import com.talretix.perotshop.util.ToastUtil;
import com.talretix.perotshop.view.HomeView;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private HomeView homeView;

    private TextView questionText;
    /**
     * Bound to the main looper so the posted dialog tasks run on the UI thread, where they can
     * show a dialog.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by every dialog task. Whichever task runs first creates it; later tasks show it again
     * only while it is not confirmed.
     */
    CloseDialog waitDialog;
    /**
     * Set when a dialog task is posted. MainActivity clears it only in initViews, so its own 1000
     * ms posts happen at most once per activity instance.
     */
    boolean dialogScheduled;

    /**
     * Registered on homeView in onAttachedToWindow. Its onFinished posts HomeDialogTask under the
     * same dialogScheduled guard.
     */
    private HomeView.FinishedListener homeFinishedListener = new HomeFinishedListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
    }


    private void initViews() {
        homeView = findViewById(R.id.homeView);
        questionText = findViewById(R.id.questionText);
        questionText.setOnClickListener(this);
        dialogScheduled = false;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("zw", "onAttachedToWindow");
        homeView.setClickListener(this);
        homeView.setFinishedListener(homeFinishedListener);
        LoginResult user =
                CacheUtil.getObject("user_info", LoginResult.class);
        // The listeners are already wired by this point. With no cached user the method stops
        // here, so there is no service, permission prompt, animation or dialog.
        if (user == null) {
            return;
        }
        // Any role other than "1" goes through FloatViewService and, on API 23 and up, the overlay
        // permission check. Role "1" skips both and drops to the animation-or-dialog block at the
        // end.
        if (!user.getResponse_json().getUser_role().equals("1")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without the permission, the settings screen opens. Request code 111 ties its
                // return to onActivityResult, and nothing else happens on this attach.
                if (!Settings.canDrawOverlays(getApplicationContext())) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 111);
                }
                else {
                    startService(new Intent(MainActivity.this, FloatViewService.class));
                    // hasAnimation is empty only until the animation has played once. On the first
                    // attach the animation plays, "1" is stored and the method returns; on a later
                    // attach it finds "1" and posts the dialog after 1000 ms.
                    String animationStatus = CacheUtil.getString("hasAnimation");
                    if (TextUtils.isEmpty(animationStatus)) {
                        homeView.startEntranceAnimation();
                        CacheUtil.putString("hasAnimation", "1");
                        return;
                    }
                    if (!dialogScheduled) {
                        dialogScheduled = true;
                        mHandler.postDelayed(new ServiceDialogTask(this), 1000);
                    }
                }
            }
            else {
                // Below API 23 there is no overlay permission check, so the service starts
                // directly.
                startService(new Intent(MainActivity.this, FloatViewService.class));
                String animationStatus = CacheUtil.getString("hasAnimation");
                if (TextUtils.isEmpty(animationStatus)) {
                    homeView.startEntranceAnimation();
                    CacheUtil.putString("hasAnimation", "1");
                    return;
                }
                if (!dialogScheduled) {
                    dialogScheduled = true;
                    mHandler.postDelayed(new PreMarshmallowDialogTask(this), 1000);
                }
            }
            // Users whose role is not "1" have already made their choice above; this return keeps
            // them out of the shared block below.
            return;
        }
        String animationStatus = CacheUtil.getString("hasAnimation");
        if (TextUtils.isEmpty(animationStatus)) {
            homeView.startEntranceAnimation();
            CacheUtil.putString("hasAnimation", "1");
            return;
        }
        if (!dialogScheduled) {
            dialogScheduled = true;
            mHandler.postDelayed(new LoggedInDialogTask(this), 1000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the app to the home screen instead of closing this activity
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            // Returning true consumes the key, so the default Back handling does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the overlay request from onAttachedToWindow uses 111, and that request is made only
        // on API 23 and up.
        if (requestCode == 111) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // If permission is still denied, no service is started. The animation-or-dialog
                // choice still runs, and a warning toast is shown as well.
                if (!Settings.canDrawOverlays(getApplicationContext())) {
                    String animationStatus = CacheUtil.getString("hasAnimation");
                    if (TextUtils.isEmpty(animationStatus)) {
                        homeView.startEntranceAnimation();
                        CacheUtil.putString("hasAnimation", "1");
                    }
                    else if (!dialogScheduled) {
                        dialogScheduled = true;
                        mHandler.postDelayed(new OverlayDeniedDialogTask(this), 1000);
                    }
                    ToastUtil.show(this, "请开启悬浮窗功能，否则部分功能将受限!");
                    return;
                }
                // If permission was granted, the service starts, followed by the same first-run
                // animation or delayed dialog as in onAttachedToWindow.
                startService(new Intent(MainActivity.this, FloatViewService.class));
                String animationStatus = CacheUtil.getString("hasAnimation");
                if (TextUtils.isEmpty(animationStatus)) {
                    homeView.startEntranceAnimation();
                    CacheUtil.putString("hasAnimation", "1");
                    return;
                }
                if (!dialogScheduled) {
                    dialogScheduled = true;
                    mHandler.postDelayed(new OverlayGrantedDialogTask(this), 1000);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // With no cached user, any click opens LoginActivity instead of the clicked target.
        LoginResult user = CacheUtil.getObject("user_info", LoginResult.class);
        if (user == null) {
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        // Accounts whose ishead is "1" may open only settings and the shop list. Clicks on
        // question, recommend and goods manager show a warning and return before startActivity.
        switch (v.getId()) {
            case R.id.settingsBtn:
                intent.setClass(this, SettingsActivity.class);
                break;
            case R.id.questionText:
                if (user.getResponse_json().getIshead().equals("1")) {
                    ToastUtil.showWarning(this, "该账户仅查看统计");
                    return;
                } else {
                    intent.setClass(this, WebActivity.class);
                    // WebActivity maps this webViewType string to the page it loads; a string it
                    // does not recognise loads nothing.
                    intent.putExtra("webViewType", "normalEvent");
                    break;
                }
            case R.id.statisticsBtn:
                if (user.getResponse_json().getIshead().equals("1")) {
                    intent.setClass(this, ShopsListActivity.class);
                } else {
                    intent.setClass(this, WebActivity.class);
                    intent.putExtra("webViewType", "statisticsHome");
                }
                break;
            case R.id.recommendBtn:
                if (user.getResponse_json().getIshead().equals("1")) {
                    ToastUtil.showWarning(this, "该账户仅查看统计");
                    return;
                } else {
                    intent.setClass(this, WebActivity.class);
                    intent.putExtra("webViewType", "uploadHome");
                    break;
                }
            case R.id.goodsManagerBtn:
                if (user.getResponse_json().getIshead().equals("1")) {
                    ToastUtil.showWarning(this, "该账户仅查看统计");
                    return;
                } else {
                    intent.setClass(this, CategoryActivity.class);
                    break;
                }
            default:
                break;
        }
        startActivity(intent);
    }

}
