package com.talretix.perotshop.act;

import android.Manifest;

import b.c.a.e_2;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

//对录音权限授权
class RecordPermissionHandler implements BridgeHandler{
    final WebActivity webActivity;
    RecordPermissionHandler(WebActivity activity) {
        webActivity=activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        e_2 permissionRequest=new e_2(webActivity);
        permissionRequest.a(true);
        // RECORD_AUDIO is the only permission passed.
        permissionRequest.b(new String[]{Manifest.permission.RECORD_AUDIO}).subscribe(new RecordPermissionResult(this));
    }
}
