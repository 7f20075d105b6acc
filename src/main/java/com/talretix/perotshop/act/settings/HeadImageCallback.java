/*
 * Handles the response to the head-image upload started from PersonInfoActivity. Only
 * SET_HEAD_IMAGE responses are handled. On code "200" it writes the new image URL into the cached
 * "user_info" login and loads the image, with a placeholder, into activity.headImage. Another code
 * shows the server message, and null data shows a generic failure toast.
 */
package com.talretix.perotshop.act.settings;

import android.graphics.drawable.Drawable;

import com.talretix.perotshop.R;
import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.base.AppRequestBuilder;
import com.talretix.perotshop.base.GlideUtils;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.http.bean.SetHeadResult;
import com.talretix.perotshop.util.CacheUtil;
import com.talretix.perotshop.util.ToastUtil;

class HeadImageCallback implements ResultCallback {
    final PersonInfoActivity activity;

    HeadImageCallback(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response) {
        // Responses for any other request code are ignored.
        if (response.requestCode == RequestCode.SET_HEAD_IMAGE) {
            SetHeadResult headResult = (SetHeadResult) response.data;
            if ( headResult != null ) {
                // Writing "200".equals keeps a null code from throwing; a null code simply takes
                // the message branch.
                if ( "200".equals(headResult.getCode()) ) {
                    LoginResult loginResult = CacheUtil.getObject("user_info", LoginResult.class);
                    loginResult.getResponse_json().setHeadimage(headResult.getResponse_json().getHeadimage());
                    // The cache is read, changed and written back, so later screens that read
                    // "user_info" see the new image.
                    CacheUtil.putObject("user_info", loginResult);
                    AppRequestBuilder<Drawable> builder = GlideUtils.with(activity).load(headResult.getResponse_json().getHeadimage());
                    builder.setPlaceholderResId(R.drawable.default_squre);
                    builder.into(activity.headImage);
                } else {
                    ToastUtil.show(activity, headResult.getMessage());
                }
            } else {
                ToastUtil.show(activity, "请求失败");
            }
        }
    }
}
