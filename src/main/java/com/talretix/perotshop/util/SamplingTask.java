/*
 * Each run takes one volume sample, which reposts this task while recording.
 */
package com.talretix.perotshop.util;

class SamplingTask implements Runnable {
    final AudioPlayer player;
    SamplingTask(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.sampleVolume();
    }
}
