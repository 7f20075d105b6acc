/*
 * Holds an UploadAudioCallback and receives a bridge reply, which it leaves unhandled.
 */
package com.talretix.perotshop.act;

import com.github.lzyzsd.jsbridge.CallBackFunction;

//回调
class UploadAudioResponder implements CallBackFunction {
    final UploadAudioCallback uploadCallback;
    UploadAudioResponder(UploadAudioCallback callback) {
        uploadCallback=callback;
    }
    @Override
    public void onCallBack(String data) {

    }
}
