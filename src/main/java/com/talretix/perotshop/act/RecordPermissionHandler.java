/*
 * Bridge handler that asks for the record-audio permission at run time and passes the single
 * granted-or-denied result to RecordPermissionResult.
 */
package com.talretix.perotshop.act;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;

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
        // A new RxPermissions is built on each call, bound to the activity.
        RxPermissions permissionRequest=new RxPermissions(webActivity);
        permissionRequest.setLogging(true);
        permissionRequest.request(new String[]{Manifest.permission.RECORD_AUDIO}).subscribe(new RecordPermissionResult(this));
    }
}
