/*
 * Receives the web page's reply to the StatisticalNeedParam call from ShopStatsHandler and does
 * nothing with it.
 */
package com.talretix.perotshop.act;

import com.github.lzyzsd.jsbridge.CallBackFunction;

class ShopStatsCallback implements CallBackFunction
{
	final ShopStatsHandler owner;

	ShopStatsCallback(ShopStatsHandler statsHandler)
	{
		owner = statsHandler;
	}

	@Override
	public void onCallBack(String data)
	{

	}
}
