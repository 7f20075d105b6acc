/*
 * A click with existing audio discards it: playback stops, isExistingAudio clears and the view
 * resets to state 0; without it, the file is prepared with a RecordProgressAdapter for progress.
 */
package com.talretix.perotshop.view;

import android.view.View;

class RecordClickListener implements View.OnClickListener {
    final AudioRecordView recordView;

    RecordClickListener(AudioRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onClick(View view) {
        if (recordView.isExistingAudio) {
            recordView.viewState = 0;
            recordView.isPlaying = false;
            recordView.audioPlayer.stopPlay();
            recordView.isExistingAudio = false;
            recordView.setViewState(recordView.viewState);
        } else {
            recordView.audioPlayer.prepare(recordView.context, recordView.file, new RecordProgressAdapter(this));
        }
    }
}
