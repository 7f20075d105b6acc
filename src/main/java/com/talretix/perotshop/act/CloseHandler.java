/*
 * Bridge handler that closes the hosting WebActivity when the web page asks; it ignores the data
 * and never answers the callback.
 */
package com.talretix.perotshop.act;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

//关闭页面
class CloseHandler implements BridgeHandler {
    final WebActivity webActivity;
    CloseHandler(WebActivity activity) {
        webActivity=activity;
    }
    @Override
    public void handler(String data, CallBackFunction function) {
        webActivity.finish();
    }
}
