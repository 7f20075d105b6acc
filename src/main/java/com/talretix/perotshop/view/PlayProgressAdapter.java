/*
 * Forwards each progress value to the record view's audio listener with the existing-audio flag;
 * when no listener is set, the value is dropped.
 */
package com.talretix.perotshop.view;

import com.talretix.perotshop.util.AudioPlayer;

class PlayProgressAdapter implements AudioPlayer.PlayerProgressListener {
    final PlayClickListener parent;

    PlayProgressAdapter(PlayClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onProgress(long progress) {
        if (parent.recordView.audioListener != null) {
            parent.recordView.audioListener.onAudioReady(parent.recordView.isExistingAudio, progress);
        }
    }
}
