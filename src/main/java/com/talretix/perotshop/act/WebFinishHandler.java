/*
 * Closes WebActivity when the web page calls this bridge handler, ignoring both the data and the
 * callback function.
 */
package com.talretix.perotshop.act;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

class WebFinishHandler implements BridgeHandler
{
	final WebActivity activity;

	WebFinishHandler(WebActivity webActivity)
	{
		activity = webActivity;
	}

	@Override
	public void handler(String data, CallBackFunction function)
	{
		activity.finish();
	}
}
