/*
 * Full-width bottom sheet with four share targets and a cancel button. A target click builds
 * ShareSDK ShareParams from one of two sources: with outfitShare set, the ShareData passed to
 * setShareData plus the cached user's nickname; otherwise the share texts stored in the cached
 * login result. The platform reports to ShareActionListener, which shows a toast and, for outfit
 * shares, asks the server to count the share through listener. The context must be an Activity,
 * because setupWindow casts it.
 */
package com.talretix.perotshop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talretix.perotshop.R;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.http.bean.ShareData;
import com.talretix.perotshop.util.CacheUtil;

public class ShareDialog extends Dialog implements View.OnClickListener{
    /**
     * context, outfitShare, shareData and listener are package-visible so ShareActionListener can
     * read them after a share finishes.
     */
    Context context;
    boolean outfitShare;
    private TextView cancelView;
    private ImageView sinaView,qqView,watchView,pengyouquanView;
    ShareData shareData;
    /**
     * One count callback per dialog, created with it and reused for every share-count request it
     * triggers.
     */
    ResultCallback listener = new ShareCountListener(this);

    public ShareDialog(@NonNull Context context) {
        this(context, R.style.dialog_custom);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel:
                dismiss();
                break;

            case R.id.sinaShare:
                share(SinaWeibo.NAME);
                break;

            case R.id.qqShare:
                share(QQ.NAME);
                break;

            case R.id.watchShare:
                share(Wechat.NAME);
                break;

            case R.id.pengyouquanShare:
                share(WechatMoments.NAME);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_content);
        // Window setup comes after setContentView and before the views are bound; initViews needs
        // the layout to find the share icons.
        setupWindow();
        initViews();
    }

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    private void setupWindow(){
        getWindow().setGravity(Gravity.BOTTOM);
        // The cast throws ClassCastException unless the dialog was built with an Activity; the
        // window width is set to the display width so the sheet spans the screen.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        cancelView = findViewById(R.id.cancel);
        qqView = findViewById(R.id.qqShare);
        watchView = findViewById(R.id.watchShare);
        sinaView = findViewById(R.id.sinaShare);
        pengyouquanView = findViewById(R.id.pengyouquanShare);
        cancelView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        watchView.setOnClickListener(this);
        sinaView.setOnClickListener(this);
        pengyouquanView.setOnClickListener(this);

    }

    public void setOutfitShare(boolean outfitShare) {
        this.outfitShare = outfitShare;
    }

    public void setShareData(ShareData data) {
        shareData = data;
    }

    /**
     * Without a LoginResult cached under "user_info" the click does nothing at all, with no toast.
     */
    private void share(String shareType){
        LoginResult loginResult = CacheUtil.getObject("user_info", LoginResult.class);
        if (loginResult == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        Platform p = ShareSDK.getPlatform(shareType);
        String imgUrl, targetUrl, text, title;
        // An outfit share needs setShareData to have been called first, or the shareData reads
        // throw a NullPointerException.
        if (outfitShare){
            imgUrl = shareData.getImgUrl();
            targetUrl = shareData.getTargetUrl();
            text = shareData.getCategory();
            title = "我分享了 " + loginResult.getResponse_json().getNickname() + " 的一套穿搭,快来看";
        } else {
            imgUrl = loginResult.getResponse_json().getMuseShareLogo();
            targetUrl = loginResult.getResponse_json().getMuseShareUrl();
            text = loginResult.getResponse_json().getMuseShareContent();
            title = loginResult.getResponse_json().getMuseShareTitle();
        }

        // Each platform gets different fields: QQ takes a title link, WeChat and Moments share a
        // web page with its url, and Weibo takes no title or url field.
        if (shareType.equals(QQ.NAME)) {
            sp.setImageUrl(imgUrl);
            sp.setTitleUrl(targetUrl);
            sp.setText(text);
            sp.setTitle(title);

        } else if (shareType.equals(WechatMoments.NAME) || shareType.equals(Wechat.NAME)) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setUrl(targetUrl);
            sp.setImageUrl(imgUrl);
            sp.setText(text);
            sp.setTitle(title);

        } else if (shareType.equals(SinaWeibo.NAME)) {
            sp.setImageUrl(imgUrl);
            // Weibo gets a single text made of the title, the text, a space and the link; for
            // example, title "T", text "X" and url "u" give "TX u".
            sp.setText(title + text + " " + targetUrl);
        }

        // A new result listener is set before each share so this share's outcome reaches
        // ShareActionListener.
        p.setPlatformActionListener(new ShareActionListener(this));
        p.share(sp);

    }
}
