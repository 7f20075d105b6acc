package com.talretix.perotshop.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Bound to the main looper and handles only message 2. It reports to the listener if one is set,
 * then stops wavePlayer either way.
 */
class PlayerProgressHandler extends Handler {

    final AudioPlayer player;
    PlayerProgressHandler(AudioPlayer player, Looper mainLooper) {
        super(mainLooper);
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                if(player.progressListener!=null){
                    player.progressListener.onProgress(player.wavePlayer.getDuration());
                }
                player.wavePlayer.stop();
                break;
            default:
                break;
        }
    }
}
