/*
 * Bridge handler for share requests from the web page. It parses the JSON into ShareData. If a
 * platform code is present, it shares straight to the matching platform through WebActivity.share.
 * If not, it opens ShareDialog so the user can choose.
 */
package com.talretix.perotshop.act;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.talretix.perotshop.dialog.ShareDialog;
import com.talretix.perotshop.http.bean.ShareData;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

//分享
class ShareHandler implements BridgeHandler {
    final WebActivity webActivity;
    ShareHandler(WebActivity activity) {
        webActivity=activity;
    }
    //分享
    @Override
    public void handler(String data, CallBackFunction function) {
        // The page's JSON is read into ShareData; its platform code decides the branch below.
        ShareData shareData=JSON.parseObject(data,ShareData.class);
        // A null or empty code takes the dialog branch. A code other than "200" to "203", for
        // example "204", matches no branch and nothing is shared.
        if (shareData.getSharePlatform()!=null&&!shareData.getSharePlatform().equals("")){
            //分享指定平台
            if (shareData.getSharePlatform().equals("200")){
                //微信好友
                webActivity.share(Wechat.NAME,shareData);
            }else if (shareData.getSharePlatform().equals("201")){
                //新浪微博
                webActivity.share(SinaWeibo.NAME,shareData);
            }else if (shareData.getSharePlatform().equals("202")){
                //qq
                webActivity.share(QQ.NAME,shareData);
            }else if (shareData.getSharePlatform().equals("203")){
                //微信朋友圈
                webActivity.share(WechatMoments.NAME,shareData);
            }
        }else{
            //自选分享平台
            ShareDialog shareDialog=new ShareDialog(webActivity);
            // The dialog is configured and given the parsed data before show().
            shareDialog.setOutfitShare(true);
            shareDialog.setShareData(shareData);
            shareDialog.show();
        }
    }
}
