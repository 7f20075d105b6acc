/*
 * Hosts a JsBridge web view whose page and JavaScript handlers are chosen by the webViewType
 * intent extra. configureWebView runs from both onCreate and onNewIntent, applies the same
 * settings and passes the type to openPage, which dispatches to one loader per page. Each loader
 * needs the cached user_info, loads its URL and registers named handlers built with this activity.
 * The audit page additionally gets the recording, publishing and sharing handlers. The view is
 * paused, resumed and destroyed along with the activity.
 */
package com.talretix.perotshop.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.dialog.AudioRecordDialog;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.http.bean.ShareData;
import com.talretix.perotshop.http.bean.ShopsListResult;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.util.CacheUtil;
import com.talretix.perotshop.util.FileUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;

public class WebActivity extends BaseActivity {
    static BridgeWebView webView;
    ProgressBar progressBar;

    private RelativeLayout rootLayout;
    private String webViewType;

    AudioRecordDialog recordDialog;
    ResultCallback uploadAudioCallback = new UploadAudioCallback(this);
    AudioRecordDialog.AudioRecordCallback recordCallback = new RecordCallbackBridge(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics_layout);
        initViews();
    }

    /**
     * Each register method binds one JavaScript handler name to a handler built with this
     * activity; only loadAuditPage calls them.
     */
    private void registerPublishTemplate() {
        webView.registerHandler("HTMLPublishTemplate", new UploadRecordingHandler(this));
    }

    private void registerShareAction() {
        webView.registerHandler("HTMLShareAction", new ShareHandler(this));
    }

    private void registerBeginRecord() {
        webView.registerHandler("HTMLBeginRecord", new RecordPermissionHandler(this));
    }

    private void registerPlayRecord() {
        webView.registerHandler("HTMLPlayRecord", new ShowRecordDialogHandler(this));
    }

    private void registerPublishRootBack() {
        webView.registerHandler("PublishRootBack", new CloseHandler(this));
    }

    private void initViews() {
        rootLayout = findViewById(R.id.layout);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        Log.e("zw", "initView");
        Intent intent = getIntent();
        configureWebView(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls, such as loadShopStatistics reading shopsData,
        // see the new intent instead of the one that started the activity.
        setIntent(intent);
        Log.e("zw", "onNewIntent");
        configureWebView(intent);
    }

    private void configureWebView(Intent intent) {
        // Runs for every new intent, so the settings and the chrome client are applied to the view
        // again before the new page loads.
        webViewType = intent.getStringExtra("webViewType");
        webView.setDefaultHandler(new DefaultHandler());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setWebChromeClient(new ProgressChromeClient(this));
        String appCacheDir = FileUtil.webCacheDir();
        webView.getSettings().setAppCachePath(appCacheDir);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        openPage(webViewType);
    }

    private void openPage(String type) {
        // The choice takes two steps: the type string becomes an index, and the index picks a
        // loader. For example, "uploadHome" gives 2 and runs loadAuditPage. Any other string keeps
        // -1, matches no case, and nothing loads.
        int viewType = -1;
        switch (type) {
            case "statisticsHome":
                viewType = 0;
                break;
            case "size":
                viewType = 1;
                break;
            case "uploadHome":
                viewType = 2;
                break;
            case "normalEvent":
                viewType = 3;
                break;
            case "shopsItem":
                viewType = 4;
                break;
        }
        switch (viewType) {
            case 0:
                loadStatisticsHome();
                break;
            case 1:
                loadSizePage();
                break;
            case 2:
                loadAuditPage();
                break;
            case 3:
                loadCommonProblemPage();
                break;
            case 4:
                loadShopStatistics();
                break;
        }
    }

    private void loadCommonProblemPage() {
        LoginResult user = CacheUtil
                .getObject("user_info", LoginResult.class);
        // Every loader returns without loading anything when no user_info is cached.
        if (user == null) {
            return;
        }
        webView.registerHandler("PublishRootBack", new WebCloseHandler(this));
        webView.loadUrl(user.getResponse_json().getCommonProblemUrl());
    }

    private void loadShopStatistics() {
        LoginResult user = CacheUtil
                .getObject("user_info", LoginResult.class);
        if (user == null) {
            return;
        }
        Intent intent = getIntent();
        ShopsListResult.ResponseJsonBean.DataBean shop =
                intent.getParcelableExtra("shopsData");
        // The shop comes from the shopsData parcelable extra; without it, the page is not loaded.
        if (shop == null) {
            return;
        }
        // This is the same statistics URL as loadStatisticsHome. What differs is the
        // WillCallNetwork handler, which receives the selected shop as well as the user.
        webView.loadUrl(user.getResponse_json().getStatisticsHomeUrl());
        webView.registerHandler("WillCallNetwork", new ShopStatsHandler(this, shop, user));
        webView.registerHandler("PublishRootBack", new WebDismissHandler(this));
    }

    private void loadSizePage() {
        LoginResult user = CacheUtil
                .getObject("user_info", LoginResult.class);
        if (user == null) {
            return;
        }
        // This page's address is fixed rather than taken from the user. The cached user still
        // gates the load and is passed to RoleStatsHandler.
        webView.loadUrl("https://image.shop.example/muse/select_size.html");
        webView.registerHandler("PublishRootBack", new WebExitHandler(this));
        webView.registerHandler("WillCallNetwork", new RoleStatsHandler(this, user));
    }

    private void loadStatisticsHome() {
        LoginResult user = CacheUtil
                .getObject("user_info", LoginResult.class);
        if (user == null) {
            return;
        }
        webView.loadUrl(user.getResponse_json().getStatisticsHomeUrl());
        webView.registerHandler("WillCallNetwork", new LoginStatsHandler(this, user));
        webView.registerHandler("PublishRootBack", new WebFinishHandler(this));
    }

    private void loadAuditPage() {
        LoginResult user = CacheUtil.getObject("user_info", LoginResult.class);
        if (user == null) {
            return;
        }
        // Math.random() is appended as the query string, so the URL differs on every call.
        String auditUrl = "https://image.shop.example/muse_test/audit_show.html?" + Math.random();
        webView.loadUrl(auditUrl);
        webView.registerHandler("WillCallNetwork", new StatisticalDataHandler(this, user));
        // This is the only page that also gets the recording, playback, publish and share
        // handlers.
        registerPublishRootBack();
        registerBeginRecord();
        registerPlayRecord();
        registerPublishTemplate();
        registerShareAction();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web view's history; only when no history is left does the
        // default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a OnekeyShare with the image, title link and text from ShareData and the cached
     * user's nickname as the title, then shows it for the given platform.
     */
    final void share(String platform, ShareData data) {
        OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl(data.getImgUrl());
        oks.setTitleUrl(data.getTargetUrl());
        oks.setText(data.getCategory());
        LoginResult user = CacheUtil.getObject("user_info", LoginResult.class);
        // With no cached user, the partly filled share is dropped and nothing is shown.
        if (user == null) {
            return;
        }
        oks.setTitle(user.getResponse_json().getNickname());
        oks.setPlatform(platform);
        oks.show(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        webView.clearHistory();
        // The view is removed from rootLayout before destroy() is called, and both happen before
        // super.onDestroy().
        rootLayout.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }

}
