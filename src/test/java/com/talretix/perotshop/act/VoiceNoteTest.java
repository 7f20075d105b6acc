/*
 * Tests the voice-note dialog that the upload page opens through HTMLBeginRecord and
 * HTMLPlayRecord. A shadow MediaRecorder and a fixed three-second MediaPlayer length replace real
 * audio. hold() presses the microphone across both real time and looper time. One test records,
 * plays, finishes, uploads on HTMLPublishTemplate and deletes; the other checks that a too-short
 * press and a slide-up both keep nothing.
 */
package com.talretix.perotshop.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talretix.perotshop.TestSupport;
import com.talretix.perotshop.view.AudioRecordView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The outfit audit page's voice note: the page asks, the user records in the dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VoiceNoteTest.Microphone.class)
public class VoiceNoteTest {

	/** A microphone that hears someone speak once recording has begun. */
	@Implements(MediaRecorder.class)
	public static class Microphone extends ShadowMediaRecorder {
		private int calls;

		@Implementation
		protected int getMaxAmplitude() {
			// The first call returns 0 and every later call returns 3000, so the view hears
			// silence at first and then speech.
			return calls++ == 0 ? 0 : 3000;
		}
	}

	private WebActivity page;

	@Before
	public void setUp() {
		TestSupport.startServer();
		// each recording plays back as three seconds
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		TestSupport.login("13800000001", "123456");
		page = WebActivityTest.open("uploadHome");
	}

	/**
	 * Depth-first search of the dialog's view tree for the first AudioRecordView; it returns null
	 * if there is none.
	 */
	private static AudioRecordView find(View view) {
		if (view instanceof AudioRecordView)
			return (AudioRecordView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				AudioRecordView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	/** Holds the microphone button for the given time, moving up by the given distance before letting go. */
	private static void hold(View mic, long millis, int slideUp) {
		// The touch lands at the horizontal centre on the bottom pixel row, so sliding up by the
		// view's height moves the finger above the button.
		int x = mic.getWidth() / 2, y = mic.getHeight() - 1;
		mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Each 100 ms step advances the looper clock and also sleeps, so both posted timers and
		// wall-clock timing see the length of the hold. A hold of 0 sends DOWN and UP back to
		// back.
		for (long spent = 0; spent < millis; spent += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// With slideUp 0 no MOVE is sent, and UP lands where DOWN did.
		if (slideUp > 0)
			mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y - slideUp, 0));
		mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y - slideUp, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private AudioRecordView openRecorder(String handler) {
		WebActivityTest.pageCalls(page, handler, "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return find(dialog.getWindow().getDecorView());
	}

	// the view's children in the order it adds them
	private static View mic(AudioRecordView v) { return v.getChildAt(1); }
	private static TextView time(AudioRecordView v) { return (TextView) v.getChildAt(4); }
	private static View cancelShow(AudioRecordView v) { return v.getChildAt(6); }
	private static View playIcon(AudioRecordView v) { return v.getChildAt(8); }
	private static TextView finish(AudioRecordView v) { return (TextView) v.getChildAt(11); }
	private static TextView delete(AudioRecordView v) { return (TextView) v.getChildAt(12); }

	@Test
	public void recordPlayFinishUploadThenReopenAndDelete() {
		AudioRecordView recorder = openRecorder("HTMLBeginRecord");
		hold(mic(recorder), 1500, 0);
		// A 1.5-second hold is long enough for the recording to be kept, so the finish action
		// shows.
		assertEquals("完成", finish(recorder).getText().toString());
		assertEquals(View.VISIBLE, finish(recorder).getVisibility());

		playIcon(recorder).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(View.VISIBLE, time(recorder).getVisibility());
		// After one second of playback the time text shows elapsed over total time; the total is
		// the provider's 3000 ms, shown as 3.00.
		assertTrue(time(recorder).getText().toString().endsWith("/3.00"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Three more seconds run past the end of the clip, and the time text hides.
		assertEquals(View.GONE, time(recorder).getVisibility());

		finish(recorder).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Finishing reports the length to the page in seconds, as 3.0, and closes the dialog.
		assertEquals("3.0", JSON.parseObject(WebActivityTest.appCalled(page, "HTMLRecordComplete")).getString("second"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		WebActivityTest.pageCalls(page, "HTMLPublishTemplate", "");
		// The upload is not done at once, so the test waits until the last JavaScript evaluated
		// names UploadAudioComplete.
		TestSupport.waitFor("upload", () -> shadowOf(WebActivityTest.web(page)).getLastEvaluatedJavascript().contains("UploadAudioComplete"));
		JSONObject uploaded = JSON.parseObject(WebActivityTest.appCalled(page, "UploadAudioComplete"));
		assertEquals("1", uploaded.getString("status"));
		assertTrue(uploaded.getString("audioFileUrl").startsWith("http://image.shop.example/"));

		// Reopened for playback, the dialog offers delete, which calls the page's DeleteAudio with
		// an empty argument and closes the dialog.
		recorder = openRecorder("HTMLPlayRecord");
		assertEquals("删除", delete(recorder).getText().toString());
		delete(recorder).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", WebActivityTest.appCalled(page, "DeleteAudio"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aShortPressOrASlideUpRecordsNothing() {
		AudioRecordView recorder = openRecorder("HTMLBeginRecord");
		hold(mic(recorder), 0, 0);
		// A zero-length hold is rejected with the too-short toast, and the microphone stays ready.
		assertEquals("录制时间太短", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, mic(recorder).getVisibility());

		// Sliding up by the full button height before release cancels: the cancel hint is hidden
		// again and no finish action appears.
		hold(mic(recorder), 1500, mic(recorder).getHeight());
		assertEquals(View.GONE, cancelShow(recorder).getVisibility());
		assertEquals(View.VISIBLE, mic(recorder).getVisibility());
		assertEquals(View.GONE, finish(recorder).getVisibility());
	}
}
