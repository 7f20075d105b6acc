/*
 * Reports a ShareSDK share outcome for ShareDialog with a toast for cancel, success or failure.
 * After a successful outfit share it also calls PerotApi.getShareNum with the outfit id, and the
 * dialog's ShareCountListener receives the reply.
 */
package com.talretix.perotshop.dialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.util.ToastUtil;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener{
    final ShareDialog shareDialog;
    ShareActionListener(ShareDialog shareDialog){
        this.shareDialog = shareDialog;
    }


    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtil.showToast(shareDialog.context,"取消分享");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // outfitShare and shareData are read when the share completes, so the dialog's share data
        // must still be set at that point.
        if (shareDialog.outfitShare)
            PerotApi.getShareNum(shareDialog.shareData.getOutfit_id(),shareDialog.listener);
        ToastUtil.showToast(shareDialog.context,"分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtil.showToast(shareDialog.context,"分享失败");
    }
}
