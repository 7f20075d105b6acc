/*
 * Handles server replies for the add-manager screen. A successful verification-code send shows a
 * toast and starts the activity's countdown task, and a successful add closes the screen. Null
 * data shows a failure toast, and any code other than "200" shows the server message.
 */
package com.talretix.perotshop.act.settings;

import com.talretix.perotshop.http.bean.NormalResult;
import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.util.ToastUtil;

class AddManagerCallback implements ResultCallback {
    final AddManagerActivity activity;
    
    AddManagerCallback(AddManagerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response) {
        int requestCode = response.requestCode;
        if (requestCode == RequestCode.SEND_VER_CODE) {
            NormalResult result = (NormalResult) response.data;
            if (result == null) {
                ToastUtil.show(activity, "请求失败");
                return;
            }

            if ("200".equals(result.getCode())) {
                ToastUtil.show(activity, "发送成功");

                // CountDownTask is an inner class of AddManagerActivity, so it is created on this
                // activity instance with the qualified new syntax.
                activity.new CountDownTask().executeTask();
            } else {
                ToastUtil.show(activity, result.getMessage());
            }
        } else if (requestCode == RequestCode.ADD_SUB_ACCOUNT) {
            NormalResult result = (NormalResult) response.data;
            if (result == null) {
                ToastUtil.show(activity, "请求失败");
                return;
            }

            if ("200".equals(result.getCode())) {
                ToastUtil.show(activity, "添加成功");
                // Closing the screen happens only after the server accepts the new account; a
                // rejected add keeps the form open with the message shown.
                activity.finish();
            } else {
                ToastUtil.show(activity, result.getMessage());
            }
        }
    }
}
