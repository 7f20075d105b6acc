/*
 * A bridge handler the page calls to upload the current recording. It takes the file from the
 * activity's recordDialog and sends it through ImagePostApi.postImages, whose reply goes to the
 * activity's uploadAudioCallback.
 */
package com.talretix.perotshop.act;

import java.util.ArrayList;

import com.talretix.perotshop.api.ImagePostApi;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

//上传录音
class UploadRecordingHandler implements BridgeHandler{
    final WebActivity webActivity;
    UploadRecordingHandler(WebActivity activity) {
        webActivity=activity;
    }
    @Override
    public void handler(String data, CallBackFunction function) {
        // The list holds only the current recording from recordDialog.
        ArrayList paths=new ArrayList<>();
        paths.add(webActivity.recordDialog.getAudioFile());
        //上传语音
        ImagePostApi.postImages(paths,webActivity.uploadAudioCallback);
    }
}
