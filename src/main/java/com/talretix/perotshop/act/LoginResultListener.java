/*
 * Handles login responses for LoginActivity. On success it caches the user id, the token and the
 * whole LoginResult, then replaces the login screen with MainActivity; on failure it shows a
 * warning toast.
 */
package com.talretix.perotshop.act;

import android.content.Intent;

import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.util.CacheUtil;
import com.talretix.perotshop.util.ToastUtil;

class LoginResultListener implements ResultCallback {
    final LoginActivity activity;

    LoginResultListener(LoginActivity act) {
        activity = act;
    }

    @Override
    public void onResult(ApiResponse response) {
        // Responses that carry any other request code are ignored.
        if (response.requestCode == RequestCode.LOGIN) {
            LoginResult loginResult = (LoginResult) response.data;
            if (loginResult != null) {
                // Only the code string "200" counts as success; any other code shows the message
                // returned by the server.
                if ("200".equals(loginResult.getCode())) {
                    CacheUtil.putString("userid",
                            loginResult.getResponse_json().getUserid());
                    CacheUtil.putString("token",
                            loginResult.getResponse_json().getToken());
                    // user_info is cached before MainActivity starts, because MainActivity reads
                    // it back when it attaches and on every click.
                    CacheUtil.putObject("user_info", loginResult);
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    // Finishing removes LoginActivity from the back stack, so Back from
                    // MainActivity does not return here.
                    activity.finish();
                }
                else {
                    ToastUtil.showWarning(activity, loginResult.getMessage());
                }
            }
            else {
                ToastUtil.showWarning(activity, "请求失败");
            }
        }

    }
}
