/*
 * Handles the reply to the share-count request. For a SHARE_NUM response whose NormalResult code
 * is "200" it only writes a log line; other request codes, null results and other codes are
 * ignored.
 */
package com.talretix.perotshop.dialog;

import android.util.Log;

import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.NormalResult;

class ShareCountListener implements ResultCallback{
    final ShareDialog shareDialog;

    ShareCountListener(ShareDialog shareDialog){
        this.shareDialog = shareDialog;
    }
    @Override
    public void onResult(ApiResponse response) {
        if (response.requestCode == RequestCode.SHARE_NUM){
            // The cast assumes SHARE_NUM responses always carry a NormalResult.
            NormalResult result = (NormalResult) response.data;
            if (result != null && result.getCode().equals("200")){
                Log.e("zw","分享次数加1");
            }
        }
    }
}
