/*
 * Handles both replies of the password reset flow on ResetPasswordActivity. A CONFIRM_LIMITS reply
 * with code 200 and ischeck equal to 1 starts the reset, using the new password, type and other
 * user id read from the activity. From here, the reset is sent only after the old password checks
 * out. A RESET_PASSWORD reply with code 200 shows a success toast and closes the screen. Non-200
 * codes show the server message, and a null body shows a generic failure toast.
 */
package com.talretix.perotshop.act.settings;

import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.http.bean.ConfirmLimitsResult;
import com.talretix.perotshop.http.bean.NormalResult;
import com.talretix.perotshop.util.ToastUtil;

class ResetPasswordCallback implements ResultCallback {
    final ResetPasswordActivity activity;

    ResetPasswordCallback(ResetPasswordActivity resetPasswordActivity) {
        this.activity = resetPasswordActivity;
    }

    @Override
    public void onResult(ApiResponse apiResponse) {
        if (apiResponse.requestCode == RequestCode.RESET_PASSWORD) {
            // The cast relies on the request code: a RESET_PASSWORD reply must carry a
            // NormalResult, and any other type throws ClassCastException.
            NormalResult normalResult = (NormalResult) apiResponse.data;
            if (normalResult != null) {
                if ("200".equals(normalResult.getCode())) {
                    ToastUtil.show(this.activity, "设置成功");
                    this.activity.finish();
                    return;
                }
                ToastUtil.show(this.activity, normalResult.getMessage());
                return;
            }
            ToastUtil.show(this.activity, "请求失败");
        } else if (apiResponse.requestCode == RequestCode.CONFIRM_LIMITS) {
            ConfirmLimitsResult confirmLimitsResult = (ConfirmLimitsResult) apiResponse.data;
            if (confirmLimitsResult != null) {
                if ("200".equals(confirmLimitsResult.getCode())) {
                    // the old password was confirmed, so the new one can be set
                    if (confirmLimitsResult.getResponse_json().getIscheck() == 1) {
                        // The reply goes to the activity's resetCallback. When that callback is
                        // this class, the reply lands in the RESET_PASSWORD branch above.
                        PerotApi.resetPassword(this.activity.newPasswordEdit.getText().toString(), this.activity.resetType, this.activity.otherUserId, this.activity.resetCallback);
                        return;
                    }
                    // Code 200 with any ischeck other than 1, such as 0, shows the
                    // wrong-old-password toast and sends nothing.
                    ToastUtil.show(this.activity, "旧密码不正确");
                    return;
                }
                ToastUtil.show(this.activity, confirmLimitsResult.getMessage());
                return;
            }
            ToastUtil.show(this.activity, "请求失败");
        }
    }
}
