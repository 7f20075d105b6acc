/*
 * Handles the reply to the user-info update sent from the signature screen. On code 200 it stores
 * the returned user id, token and full login result in the cache, replacing what the earlier login
 * saved, then closes the screen. Other codes toast the server message, and a null body toasts a
 * generic failure. Other request codes are ignored.
 */
package com.talretix.perotshop.act.settings;

import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.util.CacheUtil;
import com.talretix.perotshop.util.ToastUtil;

class SignCallback implements ResultCallback {
    final SignActivity activity;

    SignCallback(SignActivity signActivity) {
        this.activity = signActivity;
    }

    @Override
    public void onResult(ApiResponse apiResponse) {
        if (apiResponse.requestCode == RequestCode.UPDATE_USER_INFO) {
            LoginResult loginResult = (LoginResult) apiResponse.data;
            if (loginResult != null) {
                if ("200".equals(loginResult.getCode())) {
                    CacheUtil.putString("userid", loginResult.getResponse_json().getUserid());
                    CacheUtil.putString("token", loginResult.getResponse_json().getToken());
                    CacheUtil.putObject("user_info", loginResult);
                    this.activity.finish();
                } else {
                    ToastUtil.show(this.activity, loginResult.getMessage());
                }
            } else {
                ToastUtil.show(this.activity, "请求失败");
            }
        }
    }
}
