/*
 * Receives the web page's reply to the StatisticalNeedParam call from RoleStatsHandler and does
 * nothing with it.
 */
package com.talretix.perotshop.act;

import com.github.lzyzsd.jsbridge.CallBackFunction;

class RoleStatsCallback implements CallBackFunction
{
	final RoleStatsHandler owner;

	RoleStatsCallback(RoleStatsHandler statsHandler)
	{
		owner = statsHandler;
	}

	@Override
	public void onCallBack(String data)
	{

	}
}
