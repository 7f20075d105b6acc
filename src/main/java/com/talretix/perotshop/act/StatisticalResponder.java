/*
 * Receives the page's reply to the StatisticalNeedParam call. It keeps a link to its handler and
 * does nothing with the reply.
 */
package com.talretix.perotshop.act;

import com.github.lzyzsd.jsbridge.CallBackFunction;

//回调
class StatisticalResponder implements CallBackFunction {
    final StatisticalDataHandler statisticalHandler;
    StatisticalResponder(StatisticalDataHandler handler) {
        statisticalHandler=handler;
    }
    @Override
    public void onCallBack(String data) {
    }
}
