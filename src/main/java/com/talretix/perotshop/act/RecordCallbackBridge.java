/*
 * Forwards the audio recorder dialog's result to the web page. A finished recording sends its
 * length as JSON under HTMLRecordComplete, and a cancel sends DeleteAudio with empty data.
 */
package com.talretix.perotshop.act;

import com.alibaba.fastjson.JSON;
import com.talretix.perotshop.dialog.AudioRecordDialog;
import com.talretix.perotshop.http.bean.TimeData;

class RecordCallbackBridge implements AudioRecordDialog.AudioRecordCallback{
    final WebActivity webActivity;
    RecordCallbackBridge(WebActivity activity) {
        webActivity=activity;
    }
    @Override
    public void onRecordFinish(float audioLength) {
        TimeData timeData=new TimeData();
        // The float length becomes its string form, so 3.5f is sent as "3.5".
        timeData.setSecond(audioLength+"");
        WebActivity.webView.callHandler(
                "HTMLRecordComplete", JSON.toJSONString(timeData),
                new HtmlRecordCompleteResponder(this)  );
    }

    @Override
    public void onRecordCancel() {
        WebActivity.webView.callHandler(
                "DeleteAudio", "",
                new DeleteAudioResponder(this)  );
    }
}
