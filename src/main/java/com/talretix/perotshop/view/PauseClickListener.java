/*
 * Toggles playback of the record view's file, setting isPlaying before starting and clearing it
 * before the player stops.
 */
package com.talretix.perotshop.view;

import android.view.View;

class PauseClickListener implements View.OnClickListener {
    final AudioRecordView recordView;

    PauseClickListener(AudioRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onClick(View view) {
        if (!recordView.isPlaying) {
            recordView.isPlaying = true;
            recordView.audioPlayer.playFile(recordView.file);
        } else {
            recordView.isPlaying = false;
            // On stop the view returns to state 5 if the audio already existed, else to state 2,
            // the same choice PlaybackListener makes on completion.
            if (recordView.isExistingAudio) {
                recordView.viewState = 5;
                recordView.setViewState(recordView.viewState);
            } else {
                recordView.viewState = 2;
                recordView.setViewState(recordView.viewState);
            }
            recordView.audioPlayer.stopPlay();
        }
    }
}
