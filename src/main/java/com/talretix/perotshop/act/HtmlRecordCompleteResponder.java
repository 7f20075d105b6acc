/*
 * Receives the web page's reply to the HTMLRecordComplete call that RecordCallbackBridge makes,
 * and does nothing with that reply.
 */
package com.talretix.perotshop.act;

import com.github.lzyzsd.jsbridge.CallBackFunction;

class HtmlRecordCompleteResponder implements CallBackFunction {
    final RecordCallbackBridge recordBridge;
    HtmlRecordCompleteResponder(RecordCallbackBridge bridge) {
        recordBridge = bridge;
    }
    @Override
    public void onCallBack(String data) {
    }
}
