/*
 * Receives AudioRecordView's result for AudioRecordDialog. It turns a finished recording's
 * duration into seconds for onRecordFinish, or reports onRecordCancel, and dismisses the dialog in
 * both cases, even when no callback is set.
 */
package com.talretix.perotshop.dialog;

import com.talretix.perotshop.view.AudioRecordView;

class RecordResultListener implements AudioRecordView.AudioRecordListener {
    final AudioRecordDialog dialog;

    RecordResultListener(AudioRecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAudioReady(boolean cancel, long duration) {
        if (!cancel) {
            if (dialog.callback != null) {
                // seconds with two decimals, e.g. 3050 ms -> 3.05
                long hundredths = duration % 1000 / 10;
                // Hundredths below ten get a leading zero and leftover milliseconds are dropped:
                // 3090 gives 9, so "3.09"; 3005 gives 0, so "3.00".
                float seconds = Float.parseFloat(duration / 1000 + "." + (hundredths < 10 ? "0" + hundredths : "" + hundredths));
                dialog.callback.onRecordFinish(seconds);
            }
        } else {
            if (dialog.callback != null)
                dialog.callback.onRecordCancel();
        }
        dialog.dismiss();
    }
}
