/*
 * Acts on the record-permission result. On grant it opens a fresh recorder dialog wired to
 * WebActivity's record callback; on denial it shows a toast.
 */
package com.talretix.perotshop.act;

import com.talretix.perotshop.dialog.AudioRecordDialog;
import com.talretix.perotshop.util.ToastUtil;

import io.reactivex.functions.Consumer;

//录音权限申请结果
class RecordPermissionResult implements Consumer<Boolean> {
    final RecordPermissionHandler handler;
    RecordPermissionResult(RecordPermissionHandler handler) {
        this.handler=handler;
    }
    @Override
    public void accept(Boolean granted) {
        // On grant, a new dialog replaces any earlier recordDialog and gets the record callback.
        if (granted){
            handler.webActivity.recordDialog=new AudioRecordDialog(handler.webActivity);
            handler.webActivity.recordDialog.show();
            // The callback is attached after show(), so finish and cancel events reach
            // RecordCallbackBridge through WebActivity.recordCallback.
            handler.webActivity.recordDialog.setCallback(handler.webActivity.recordCallback);
            // A fresh dialog gets false here, while ShowRecordDialogHandler reopens the existing
            // dialog with true.
            handler.webActivity.recordDialog.setHaveFile(false);
        }else{
            // On denial no dialog is created and the toast is the only feedback.
            ToastUtil.showToast(handler.webActivity,"\u8bf7\u5728\u8bbe\u7f6e\u9875\u5f00\u542f\u5f55\u97f3\u6743\u9650");
        }
    }
}
