/*
 * Answers a bridge call from the web page in WebActivity by sending it the session's parameters.
 * It fills an UploadWebRequestData with the status bar height and with the seller id, token and
 * user id from the login result. It turns that into JSON with fastjson and calls the page's
 * StatisticalNeedParam handler through the static WebActivity.webView. The function argument is
 * not used, and the reply goes to a LoginStatsCallback.
 */
package com.talretix.perotshop.act;

import com.alibaba.fastjson.JSON;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.http.bean.UploadWebRequestData;
import com.talretix.perotshop.util.ToastUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class LoginStatsHandler implements BridgeHandler
{
	final LoginResult loginResult;
	final WebActivity activity;

	LoginStatsHandler(WebActivity webActivity, LoginResult result)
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
		WebActivity.webView.callHandler("StatisticalNeedParam", JSON.toJSONString(requestData), new LoginStatsCallback(this));
	}
}
