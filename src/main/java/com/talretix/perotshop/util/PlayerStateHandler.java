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

    // message codes sent by the wave player: -28 start, 1 playing, 0 paused, 2 finished
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case -28:
                if(player.stateListener!=null){
                    player.stateListener.onPlayStart();
                }
                break;
            case 1:
                // The playing message must carry the time as an Integer in obj. Any other type
                // throws here.
                int time = (int) msg.obj;
                if(player.stateListener!=null){
                    player.stateListener.onPlayTime(time);
                }
                break;
            case 0:
                if(player.stateListener!=null){
                    player.stateListener.onPlayPause();
                }
                break;
            case 2:
                if(player.stateListener!=null){
                    player.stateListener.onPlayEnd(player.waveView.a());
                }
                break;
            default:
                break;
        }
    }
}
