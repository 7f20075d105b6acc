/*
 * Records audio into one fixed file with VoiceRecorder and plays files back through a wave player,
 * reporting both through listener interfaces. startRecord sets startTime and calls sampleVolume,
 * which reposts SamplingTask on handler every samplingIntervalMs until stopRecord clears recorder
 * and removes the callback. Playback events arrive as messages on PlayerStateHandler or
 * PlayerProgressHandler, which read the package-private listener and wavePlayer fields. The
 * handler field binds to the constructing thread's looper, so the object must be built on a thread
 * that has one.
 */
package com.talretix.perotshop.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import media.audio.recorder.VoiceRecorder;

/**
 * Records into filePath and plays files back through wavePlayer. Both playFile and prepare replace
 * the same wavePlayer field.
 */
public class AudioPlayer {
    private String filePath;
    private int samplingIntervalMs = 10;
    /**
     * Divisor for the volume: with 1, a raw volume of 100 gives ratio 100 and 20 * log10(100) = 40
     * dB.
     */
    private int reference = 1;

    private long startTime;
    private long endTime;

    PlayerProgressListener progressListener;
    PlayerStateListener stateListener;
    private PlayerTimeListener timeListener;
    com.shuyu.waveview.AudioPlayer wavePlayer;

    private Context context;
    VoiceRecorder recorder;


    private final Handler handler = new Handler();
    /**
     * One Runnable instance, so removeCallbacks in stopRecord matches what sampleVolume posted.
     */
    private Runnable samplingTask = new SamplingTask(this);
    private int elapsedMillis;

    public AudioPlayer(Context context, File file) {
        this.filePath = file.getAbsolutePath();
        this.context = context;
    }

    // Reports the current volume in dB and reschedules itself while recording
    final void sampleVolume() {
        elapsedMillis = (int) (System.currentTimeMillis() - startTime);
        if (recorder != null) {
            double ratio = (double)recorder.getVolume()/reference;
            double db = 20.0D * Math.log10(ratio);
            // Only ratios above 1 (positive dB) are reported; a volume of 0 would give negative
            // infinity.
            if (this.timeListener != null && ratio > 1.0D) {
                this.timeListener.onVolume(db, this.elapsedMillis);
            }
            // Rescheduling stops on its own once recorder is null.
            handler.postDelayed(this.samplingTask, this.samplingIntervalMs);
        }
    }

    public void stopPlay() {
        if(wavePlayer!=null){
            // Rewinding before pause makes the next start begin at zero.
            wavePlayer.seekTo(0);
            wavePlayer.pause();
        }
    }

    public long stopRecord(){
        if(recorder == null){
            return 0;
        }
        endTime = System.currentTimeMillis();
        try {
            recorder.stop();
        } catch (Exception e){
            Log.e("zw", "error: "+e.toString());
        }
        // Cleared even when stop threw, so a sampleVolume run already queued does not repost
        // itself.
        recorder = null;
        handler.removeCallbacks(samplingTask);
        return endTime - startTime;
    }

    public void startRecord(){
        recorder = new VoiceRecorder(new File(filePath));
        recorder.setErrorHandler(new RecorderErrorHandler(this));
        try {
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            FileUtil.deleteFile(filePath);
            if(recorder!=null && recorder.isRecording()){
                recorder.stop();
            }
            recorder = null;
        }
        startTime = System.currentTimeMillis();
        sampleVolume();
    }

    private Handler stateHandler = new PlayerStateHandler(this, Looper.getMainLooper());
    public void playFile(File file){
        // Each call makes a new wavePlayer that reports through stateHandler. Nothing is loaded if
        // the file is null or missing.
        wavePlayer = new com.shuyu.waveview.AudioPlayer(context, stateHandler);
        if(file!=null && file.exists()){
            wavePlayer.playUrl(file.getAbsolutePath());
            wavePlayer.seekTo(0);
        }
    }

    private Handler progressHandler = new PlayerProgressHandler(this, Looper.getMainLooper());
    public void prepare(Context context, File file, PlayerProgressListener onProgress) {
        wavePlayer = new com.shuyu.waveview.AudioPlayer(context, progressHandler);
        // No null check here, so file must be non-null. The duration reaches onProgress through
        // progressHandler.
        wavePlayer.playUrl(file.getAbsolutePath());
        this.progressListener = onProgress;
    }

    public interface PlayerProgressListener{
        void onProgress(long progress);
    }

    public interface PlayerStateListener{
        void onPlayStarted(long duration);
        void onTimeUpdate(long position);
        void onCompletion();
        void onError();
    }

    public interface PlayerTimeListener{
        void onVolume(double db, int elapsedMillis);
    }

    public void setTimeListener(PlayerTimeListener timeListener) {
        this.timeListener = timeListener;
    }

    public void setStateListener(PlayerStateListener stateListener) {
        this.stateListener = stateListener;
    }
}
