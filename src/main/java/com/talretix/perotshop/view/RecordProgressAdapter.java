/*
 * Passes each progress value, with the existing-audio flag, to the record view's audio listener
 * when one is set, as PlayProgressAdapter does for PlayClickListener.
 */
package com.talretix.perotshop.view;

import com.talretix.perotshop.util.AudioPlayer;

class RecordProgressAdapter implements AudioPlayer.PlayerProgressListener {
    final RecordClickListener parent;

    RecordProgressAdapter(RecordClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onProgress(long progress) {
        if (parent.recordView.audioListener != null) {
            parent.recordView.audioListener.onAudioReady(parent.recordView.isExistingAudio, progress);
        }
    }
}
