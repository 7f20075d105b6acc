/*
 * Stand-in for the wave view library's audio player (com.shuyu.waveview.AudioPlayer), which no
 * registry serves. A small working replacement written from the app's callers,
 * on android.media.MediaPlayer. It reports to the Handler it is given:
 *   what 2  - prepared, obj = the duration in ms (Integer); playback then starts;
 *   what 1  - the position in ms (Integer), every 100 ms while playing;
 *   what 0  - playback complete;
 *   what -28 - error.
 */
package com.shuyu.waveview;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

public class AudioPlayer {
	private static final int COMPLETE = 0;
	private static final int POSITION = 1;
	private static final int PREPARED = 2;
	private static final int ERROR = -28;

	private final Handler handler;
	private final Handler ticker = new Handler(Looper.getMainLooper());
	private MediaPlayer player;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (player != null && player.isPlaying()) {
				handler.obtainMessage(POSITION, player.getCurrentPosition()).sendToTarget();
				ticker.postDelayed(this, 100);
			}
		}
	};

	public AudioPlayer(Context context, Handler handler) {
		this.handler = handler;
	}

	/** Plays the file at path; 0 when it started, -1 when it could not be opened. */
	public int playUrl(String path) {
		stop();
		player = new MediaPlayer();
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				ticker.removeCallbacks(tick);
				handler.sendEmptyMessage(COMPLETE);
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				ticker.removeCallbacks(tick);
				handler.sendEmptyMessage(ERROR);
				return true;
			}
		});
		try {
			player.setDataSource(path);
			player.prepare();
		} catch (Exception e) {
			player.release();
			player = null;
			handler.sendEmptyMessage(ERROR);
			return -1;
		}
		handler.obtainMessage(PREPARED, player.getDuration()).sendToTarget();
		player.start();
		ticker.post(tick);
		return 0;
	}

	/** Seeks to the position in ms. */
	public void seekTo(int position) {
		if (player != null) {
			player.seekTo(position);
		}
	}

	/** The duration in ms of the file playing, 0 when none is. */
	public long getDuration() {
		return player == null ? 0 : player.getDuration();
	}

	public void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	/** Stops and lets go of the player. */
	public void stop() {
		ticker.removeCallbacks(tick);
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
