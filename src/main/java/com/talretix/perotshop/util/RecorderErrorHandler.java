/*
 * Handler that startRecord installs as the recorder's error handler; it logs message 22 and takes
 * no other action.
 */
package com.talretix.perotshop.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class RecorderErrorHandler extends Handler {
    final AudioPlayer player;
    RecorderErrorHandler(AudioPlayer player) {
        super();
        this.player = player;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 22 is the recorder's error message code
        if(msg.what == 22){
            Log.e("zw", "MP3Recorder.ERROR_TYPE");
        }
    }
}
