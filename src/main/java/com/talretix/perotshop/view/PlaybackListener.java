/*
 * Keeps the record view in step with the player: a start stores the duration, resets the time
 * display and enters state 4; completion clears isPlaying and falls back to state 5 or 2; time
 * updates are shown; errors are only logged.
 */
package com.talretix.perotshop.view;

import android.util.Log;

import com.talretix.perotshop.util.AudioPlayer;

class PlaybackListener implements AudioPlayer.PlayerStateListener {
    final AudioRecordView recordView;

    PlaybackListener(AudioRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onPlayStarted(long duration) {
        recordView.duration = duration;
        recordView.setTime(-1L);
        recordView.viewState = 4;
        recordView.setViewState(this.recordView.viewState);
        recordView.isPlaying = true;
    }

    @Override
    public void onCompletion() {
        Log.e("AudioRecordView", "onCompletion");
        recordView.isPlaying = false;
        // Same state choice as the stop branch of PauseClickListener.
        if (recordView.isExistingAudio) {
            recordView.viewState = 5;
            recordView.setViewState(this.recordView.viewState);
        } else {
            recordView.viewState = 2;
            recordView.setViewState(this.recordView.viewState);
        }
    }

    @Override
    public void onError() {
        Log.e("AudioRecordView", "onError");
    }

    @Override
    public void onTimeUpdate(long position) {
        Log.e("AudioRecordView", "onUpdateTime:" + position);
        recordView.setTime(position);
    }
}
