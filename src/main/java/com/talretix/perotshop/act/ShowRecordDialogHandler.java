/*
 * Bridge handler that shows the recorder dialog again and marks it as having a file.
 */
package com.talretix.perotshop.act;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class ShowRecordDialogHandler implements BridgeHandler{
    final WebActivity webActivity;
    ShowRecordDialogHandler(WebActivity activity) {
        webActivity=activity;
    }
    //显示录音弹框
    @Override
    public void handler(String data, CallBackFunction function) {
        // recordDialog must already exist here; RecordPermissionResult assigns it after the
        // permission is granted.
        webActivity.recordDialog.show();
        webActivity.recordDialog.setHaveFile(true);
    }
}
