/*
 * Each volume callback stores the elapsed time and shows it as seconds with two decimals over
 * 60.00. Past 60000 ms it locks the touch view, whose next move then reports a release, and it
 * shows a toast.
 */
package com.talretix.perotshop.view;

import android.widget.Toast;

import com.talretix.perotshop.util.AudioPlayer;

class RecordTimeListener implements AudioPlayer.PlayerTimeListener {
    final AudioRecordView recordView;

    RecordTimeListener(AudioRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onVolume(double db, int elapsedMillis) {
        recordView.recordTime = elapsedMillis;
        StringBuffer stringbuffer = new StringBuffer();
        if (elapsedMillis == 0) {
            stringbuffer.append("0.00");
        } else {
            stringbuffer.append(elapsedMillis / 1000);
            stringbuffer.append(".");
            // The digits after the point are hundredths: 12345 ms gives 12, then 345/10 = 34, so
            // 12.34; 5050 ms gives 50/10 = 5, padded to 5.05.
            elapsedMillis %= 1000;
            if (elapsedMillis / 10 < 10) {
                stringbuffer.append("0");
            }
            stringbuffer.append(elapsedMillis / 10);
        }
        recordView.timeView.setText(stringbuffer + "/60.00");
        if (recordView.recordTime > 60000) {
            recordView.micView.setUpTouch(true);
            Toast.makeText(recordView.context, "\u5F55\u5236\u65F6\u95F4\u6700\u591A60s", Toast.LENGTH_SHORT).show();
        }
    }
}
