/*
 * Handles the reply to a LOGIN request made from WelcomeActivity and ignores every other request
 * code. A null result shows a request-failed toast. Code "200" stores the user id, the token and
 * the whole result in CacheUtil before it opens MainActivity. Code "405" sends the user to
 * LoginActivity. Both of these finish the welcome screen, and any other code shows the server's
 * message.
 */
package com.talretix.perotshop.act;

import android.content.Intent;

import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.util.CacheUtil;
import com.talretix.perotshop.util.ToastUtil;

class LoginCheckCallback implements ResultCallback
{
	final WelcomeActivity activity;

	LoginCheckCallback(WelcomeActivity welcomeActivity)
	{
		activity = welcomeActivity;
	}

	@Override
	public void onResult(ApiResponse response)
	{
		if (response.requestCode == RequestCode.LOGIN)
		{
			LoginResult loginResult = (LoginResult) response.data;
			if (loginResult != null)
			{
				if ("200".equals(loginResult.getCode()))
				{
					// The user id, the token and the full result under "user_info" are all written
					// before MainActivity starts.
					CacheUtil.putString("userid", loginResult.getResponse_json().getUserid());
					CacheUtil.putString("token", loginResult.getResponse_json().getToken());
					CacheUtil.putObject("user_info", loginResult);
					Intent intent = new Intent(activity, MainActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}else if ("405".equals(loginResult.getCode()))//跳转到登录界面
				{
					Intent intent = new Intent(activity, LoginActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}else
				{
					ToastUtil.show(activity, loginResult.getMessage());
				}
			}else
			{
				ToastUtil.show(activity, "请求失败");
			}
		}
	}
}
