/*
 * Receives the web page's reply to the StatisticalNeedParam call from LoginStatsHandler and does
 * nothing with it.
 */
package com.talretix.perotshop.act;

import com.github.lzyzsd.jsbridge.CallBackFunction;

class LoginStatsCallback implements CallBackFunction
{
	final LoginStatsHandler owner;

	LoginStatsCallback(LoginStatsHandler statsHandler)
	{
		owner = statsHandler;
	}

	@Override
	public void onCallBack(String data)
	{

	}
}
