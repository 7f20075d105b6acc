/*
 * Stand-in for the voice recorder library (media.audio.recorder.VoiceRecorder), which no
 * registry serves. A small working replacement written from the app's callers, on
 * android.media.MediaRecorder: records the microphone into the file (AAC in an MPEG-4 container,
 * whatever the file's name says); getVolume() gives the largest amplitude since the last call;
 * a recorder error is reported to the error handler as message 22.
 */
package media.audio.recorder;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {
	private static final int ERROR = 22;

	private final File file;
	private Handler errorHandler;
	private MediaRecorder recorder;
	private boolean recording;

	public VoiceRecorder(File file) {
		this.file = file;
	}

	public void setErrorHandler(Handler errorHandler) {
		this.errorHandler = errorHandler;
	}

	public void start() throws IOException {
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		recorder.setOutputFile(file.getAbsolutePath());
		recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
			@Override
			public void onError(MediaRecorder mr, int what, int extra) {
				if (errorHandler != null) {
					errorHandler.sendEmptyMessage(ERROR);
				}
			}
		});
		recorder.prepare();
		recorder.start();
		recording = true;
	}

	public void stop() {
		recording = false;
		MediaRecorder done = recorder;
		recorder = null;
		if (done != null) {
			try {
				done.stop();
			} finally {
				done.release();
			}
		}
	}

	public boolean isRecording() {
		return recording;
	}

	public int getVolume() {
		return recording ? recorder.getMaxAmplitude() : 0;
	}
}
