/*
 * Handles the profile-update reply after a user name change. Success replaces the cached userid,
 * token and user_info and closes ChangeUserNameActivity. A non-200 code or null data shows a toast
 * and keeps the screen open.
 */
package com.talretix.perotshop.act.settings;

import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.util.CacheUtil;
import com.talretix.perotshop.util.ToastUtil;

class ChangeUserNameCallback implements ResultCallback {
    final ChangeUserNameActivity changeUserNameActivity;

    ChangeUserNameCallback(ChangeUserNameActivity changeUserNameActivity) {
        this.changeUserNameActivity = changeUserNameActivity;
    }

    @Override
    public void onResult(ApiResponse response) {
        // Only profile-update replies are handled. A 200 reply refreshes the cached id, token and
        // result, then closes the screen.
        if (response.requestCode == RequestCode.UPDATE_USER_INFO) {
            // The cast relies on the update api putting a LoginResult, or null, in data for this
            // request code.
            LoginResult result = (LoginResult) response.data;
            if (result != null) {
                // The literal goes first, so a null code is simply not a match.
                if ("200".equals(result.getCode())) {
                    CacheUtil.putString("userid", result.getResponse_json().getUserid());
                    CacheUtil.putString("token", result.getResponse_json().getToken());
                    CacheUtil.putObject("user_info", result);
                    // finish runs only after all three cache writes have been made.
                    changeUserNameActivity.finish();
                } else {
                    // Other codes show the server message. A null result shows a generic failure
                    // toast.
                    ToastUtil.show(changeUserNameActivity, result.getMessage());
                }
            } else {
                ToastUtil.show(changeUserNameActivity, "请求失败");
            }
        }
    }
}
