/*
 * Sends the web page in WebActivity the session parameters when the bridge calls this handler. It
 * sends the status bar height plus the seller id, token, user id and user role, all read from the
 * LoginResult given at construction. The object is turned into JSON with fastjson and passed to
 * the page's StatisticalNeedParam handler. It differs from LoginStatsHandler only by adding the
 * user role.
 */
package com.talretix.perotshop.act;

import com.alibaba.fastjson.JSON;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.http.bean.UploadWebRequestData;
import com.talretix.perotshop.util.ToastUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class RoleStatsHandler implements BridgeHandler
{
	final LoginResult loginResult;
	final WebActivity activity;

	RoleStatsHandler(WebActivity webActivity, LoginResult result)
	{
		activity = webActivity;
		loginResult = result;
	}

	@Override
	public void handler(String data, CallBackFunction function)
	{
		UploadWebRequestData requestData = new UploadWebRequestData();
		requestData.setStatusBarHeight(ToastUtil.getStatusBarHeight(activity));
		requestData.setSeller_id(loginResult.getResponse_json().getSeller_id());
		requestData.setToken(loginResult.getResponse_json().getToken());
		requestData.setUserid(loginResult.getResponse_json().getUserid());
		requestData.setUser_role(loginResult.getResponse_json().getUser_role());
		// The call goes through the static webView, and the reply goes to a new
		// RoleStatsCallback rather than to function.
		WebActivity.webView.callHandler("StatisticalNeedParam", JSON.toJSONString(requestData), new RoleStatsCallback(this));
	}
}
