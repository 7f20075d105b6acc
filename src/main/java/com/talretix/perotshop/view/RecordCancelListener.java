/*
 * Turns the press, drag and release events of a TouchCancelView into recording control: a press
 * starts recording in state 1 with the time label reset, and crossing into or out of the cancel
 * zone switches between states 3 and 1.
 */
package com.talretix.perotshop.view;

import android.widget.Toast;

class RecordCancelListener implements TouchCancelView.OnTouchCancelListener {
    final AudioRecordView recordView;

    RecordCancelListener(AudioRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onPressed() {
        recordView.viewState = 1;
        recordView.audioPlayer.startRecord();
        recordView.setViewState(this.recordView.viewState);
        recordView.timeView.setText("0.00/60.00");
    }

    @Override
    public void onReleased(boolean inCancelZone) {
        // recordTime is the latest elapsed millis from RecordTimeListener, and only a release over
        // 1000 ms outside the cancel zone moves to state 2. A release at 800 ms resets to state 0
        // and shows a toast.
        if (recordView.recordTime > 1000) {
            if (inCancelZone) {
                recordView.viewState = 0;
                recordView.audioPlayer.stopRecord();
                recordView.setViewState(this.recordView.viewState);
            } else {
                recordView.viewState = 2;
                recordView.audioPlayer.stopRecord();
                recordView.setViewState(this.recordView.viewState);
            }
        } else {
            recordView.viewState = 0;
            recordView.audioPlayer.stopRecord();
            recordView.setViewState(this.recordView.viewState);
            Toast.makeText(recordView.context, "\u5F55\u5236\u65F6\u95F4\u592A\u77ED", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelZoneChanged(boolean inCancelZone) {
        if (inCancelZone) {
            // Skips repeated moves within the same zone, since TouchCancelView reports the zone on
            // every move.
            if (recordView.viewState == 3) {
                return;
            }
            recordView.viewState = 3;
            recordView.setViewState(this.recordView.viewState);
        } else {
            if (recordView.viewState == 1) {
                return;
            }
            recordView.viewState = 1;
            recordView.setViewState(this.recordView.viewState);
        }
    }
}
