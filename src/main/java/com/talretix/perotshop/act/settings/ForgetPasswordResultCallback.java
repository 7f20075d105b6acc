/*
 * Handles the two server replies of the forgot-password screen: sending a verification code and
 * resetting the password. A code of 200 shows a toast and then starts the activity's countdown
 * task or logs out. A non-200 reply shows the server's message, and a null reply shows a generic
 * failure toast.
 */
package com.talretix.perotshop.act.settings;

import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.NormalResult;
import com.talretix.perotshop.util.ToastUtil;

class ForgetPasswordResultCallback implements ResultCallback {
    final ForgetPasswordActivity forgetPasswordActivity;

    ForgetPasswordResultCallback(ForgetPasswordActivity forgetPasswordActivity) {
        this.forgetPasswordActivity = forgetPasswordActivity;
    }

    @Override
    public void onResult(ApiResponse response) {
        int requestCode = response.requestCode;
        if (requestCode == RequestCode.SEND_VERIFY_CODE) {
            NormalResult result = (NormalResult) response.data;
            if (result != null) {
                if ("200".equals(result.getCode())) {
                    ToastUtil.show(forgetPasswordActivity, "发送成功");
                    // Each successful send creates a new CountDownTask on the activity. A failed
                    // or null reply never starts one.
                    forgetPasswordActivity.new CountDownTask().executeTask();
                } else {
                    ToastUtil.show(forgetPasswordActivity, result.getMessage());
                }
            } else {
                ToastUtil.show(forgetPasswordActivity, "请求失败");
            }
        } else if (requestCode == RequestCode.RESET_PASSWORD) {
            // The reset branch follows the same three outcomes as the send branch: success, server
            // message or generic failure.
            NormalResult result = (NormalResult) response.data;
            if (result != null) {
                if ("200".equals(result.getCode())) {
                    // logout runs before the success toast is shown.
                    forgetPasswordActivity.logout();
                    ToastUtil.show(forgetPasswordActivity, "密码重置成功");
                } else {
                    ToastUtil.show(forgetPasswordActivity, result.getMessage());
                }
            } else {
                ToastUtil.show(forgetPasswordActivity, "请求失败");
            }
        }
    }
}
