/*
 * Receives the web page's reply to the DeleteAudio call that RecordCallbackBridge makes, and does
 * nothing with that reply.
 */
package com.talretix.perotshop.act;

import com.github.lzyzsd.jsbridge.CallBackFunction;

class DeleteAudioResponder implements CallBackFunction {
    final RecordCallbackBridge recordBridge;
    DeleteAudioResponder(RecordCallbackBridge bridge) {
        recordBridge = bridge;
    }
    @Override
    public void onCallBack(String data) {
    }
}
