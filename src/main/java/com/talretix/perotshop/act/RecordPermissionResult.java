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
            handler.webActivity.recordDialog.setCallback(handler.webActivity.recordCallback);
            // The new dialog starts with no recorded file.
            handler.webActivity.recordDialog.setHaveFile(false);
        }else{
            // On denial, only a toast is shown and no dialog is created.
            ToastUtil.showToast(handler.webActivity,"请在设置页开启录音权限");
        }
    }
}
