/*
 * Sends the web page in WebActivity statistics parameters for one chosen shop when the bridge
 * calls this handler. It combines the status bar height, the shop's id and the logged-in user's
 * token and user id into an UploadWebRequestData. It turns that into JSON with fastjson and calls
 * the page's StatisticalNeedParam handler through the static webView. The reply goes to a
 * ShopStatsCallback.
 */
package com.talretix.perotshop.act;

import com.alibaba.fastjson.JSON;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.http.bean.ShopsListResult;
import com.talretix.perotshop.http.bean.UploadWebRequestData;
import com.talretix.perotshop.util.ToastUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class ShopStatsHandler implements BridgeHandler
{
	final LoginResult loginResult;
	final WebActivity activity;
	final ShopsListResult.ResponseJsonBean.DataBean shopBean;

	ShopStatsHandler(WebActivity webActivity, ShopsListResult.ResponseJsonBean.DataBean dataBean, LoginResult result)
	{
		activity = webActivity;
		shopBean = dataBean;
		loginResult = result;
	}

	@Override
	public void handler(String data, CallBackFunction function)
	{
		UploadWebRequestData requestData = new UploadWebRequestData();
		requestData.setStatusBarHeight(ToastUtil.getStatusBarHeight(activity));
		// The seller id comes from the chosen shop, not from the login result, so the page gets
		// the shop's id while the token and user id still belong to the logged-in user.
		requestData.setSeller_id(shopBean.getShops_id());
		requestData.setToken(loginResult.getResponse_json().getToken());
		requestData.setUserid(loginResult.getResponse_json().getUserid());
		WebActivity.webView.callHandler("StatisticalNeedParam", JSON.toJSONString(requestData), new ShopStatsCallback(this));
	}
}
