/*
 * Handles the server's reply to a profile update sent from the address screen. On success it
 * stores the new session and user data through CacheUtil and closes AddressActivity. Otherwise it
 * shows a toast and leaves the screen open so the user can try again.
 */
package com.talretix.perotshop.act.settings;

import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.util.CacheUtil;
import com.talretix.perotshop.util.ToastUtil;

/**
 * Handles only profile-update replies for the address screen. Replies with any other request code
 * are ignored.
 */
class AddressCallback implements ResultCallback {
    final AddressActivity addressActivity;

    AddressCallback(AddressActivity addressActivity) {
        this.addressActivity = addressActivity;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.requestCode == RequestCode.UPDATE_USER_INFO) {
            // UPDATE_USER_INFO equals SET_USER_INFO, so replies sent under either name reach this
            // branch. data must be a LoginResult or null.
            LoginResult result = (LoginResult) response.data;
            if (result != null) {
                // The code is compared as text with the literal first, so a null code simply fails
                // to match.
                if ("200".equals(result.getCode())) {
                    // A 200 reply refreshes the cached id, token and full result before the screen
                    // closes.
                    CacheUtil.putString("userid", result.getResponse_json().getUserid());
                    CacheUtil.putString("token", result.getResponse_json().getToken());
                    CacheUtil.putObject("user_info", result);
                    addressActivity.finish();
                } else {
                    // Other codes show the server message. A null result shows a generic failure
                    // toast.
                    ToastUtil.show(addressActivity, result.getMessage());
                }
            } else {
                ToastUtil.show(addressActivity, "请求失败");
            }
        }
    }
}
