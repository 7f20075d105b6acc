package com.talretix.perotshop.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Bound to the main looper, so listener callbacks run on the UI thread. Each case checks
 * stateListener because it may never have been set.
 */
class PlayerStateHandler extends Handler {

    final AudioPlayer player;
    PlayerStateHandler(AudioPlayer player, Looper mainLooper) {
        super(mainLooper);
        this.player = player;
    }

    // message codes sent by the wave player: -28 error, 1 position, 0 complete, 2 prepared
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case -28:
                if(player.stateListener!=null){
                    player.stateListener.onError();
                }
                break;
            case 1:
                // The position message must carry the time as an Integer in obj. Any other type
                // throws here.
                int time = (int) msg.obj;
                if(player.stateListener!=null){
                    player.stateListener.onTimeUpdate(time);
                }
                break;
            case 0:
                if(player.stateListener!=null){
                    player.stateListener.onCompletion();
                }
                break;
            case 2:
                if(player.stateListener!=null){
                    player.stateListener.onPlayStarted(player.wavePlayer.getDuration());
                }
                break;
            default:
                break;
        }
    }
}
