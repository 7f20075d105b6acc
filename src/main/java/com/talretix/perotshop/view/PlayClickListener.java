/*
 * With existing audio, a click prepares the file and routes progress to a PlayProgressAdapter;
 * otherwise the view resets to state 0, with playback flagged off and the player stopped.
 */
package com.talretix.perotshop.view;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final AudioRecordView recordView;

    PlayClickListener(AudioRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onClick(View view) {
        if (recordView.isExistingAudio) {
            recordView.audioPlayer.prepare(recordView.context, recordView.file, new PlayProgressAdapter(this));
        }else {
            recordView.viewState = 0;
            recordView.isPlaying = false;
            recordView.audioPlayer.stopPlay();
            recordView.setViewState(recordView.viewState);
        }
    }
}
