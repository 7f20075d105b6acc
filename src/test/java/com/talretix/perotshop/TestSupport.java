/*
 * Helpers the Robolectric tests share. startServer must run first in each test: it reseeds
 * StubServer and rebinds static state to that test's application. login drives the real login
 * screen against that server. waitFor keeps running the main looper while HTTP replies arrive from
 * other threads, and touch feeds the app synthetic gestures.
 */
package com.talretix.perotshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.talretix.perotshop.act.LoginActivity;
import com.talretix.perotshop.act.MainActivity;
import com.talretix.perotshop.util.CacheUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared by the tests: runs the stand-in server in-process, points the app at it through the
 * JVM's proxy settings, and waits for the app's background requests.
 */
public final class TestSupport {
	private TestSupport() {
	}

	/**
	 * Starts the stand-in server (once), reseeds its data and points the app's HTTP at it. Also
	 * forgets FileProvider's folders, which it keeps in a static map that outlives a test's app.
	 */
	public static void startServer() {
		try {
			// The private field sCache is reached by reflection, so if that field is missing the
			// setup fails with the wrapped RuntimeException.
			Field roots = FileProvider.class.getDeclaredField("sCache");
			roots.setAccessible(true);
			((Map<?, ?>) roots.get(null)).clear();
			int port = StubServer.start(0);
			StubServer.reset();
			// CacheUtil keeps the first application it was given; each test runs a new one.
			ReflectionHelpers.setStaticField(CacheUtil.class, "appContext", RuntimeEnvironment.getApplication());
			// With http.proxyHost set, plain-HTTP requests made through the JVM's proxy support go
			// to the local port whatever host they name.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(port));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the main looper until the condition holds, failing after ten seconds. */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling before each check lets posted callbacks run, such as a reply handed back to
			// the main thread. The 20 ms sleep gives worker threads time without busy spinning.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The deadline is checked only after the condition, so a condition that already holds
			// returns even once the time is past.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The activity the app asked to start last, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
	}

	/**
	 * Logs in through the login screen as a user would and returns once the home screen is asked
	 * for, leaving no started activity behind for the caller's checks.
	 */
	public static void login(String phone, String password) {
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
		Activity activity = controller.get();
		((EditText) activity.findViewById(R.id.phoneNum)).setText(phone);
		((EditText) activity.findViewById(R.id.password)).setText(password);
		activity.findViewById(R.id.login).performClick();
		waitFor("login", () -> {
			// Only a MainActivity start counts; any other started activity, or none, keeps the
			// wait going.
			Intent next = shadowOf(activity).peekNextStartedActivity();
			return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
		});
		// Clearing the application-wide queue keeps the MainActivity intent from turning up as the
		// next start in the caller's assertions.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		controller.destroy();
	}

	/** A finger put down at fromX, moved to toX and lifted there: a swipe, or a tap where both are the same. */
	public static void touch(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		// All four events share downTime t, with event times 50 ms apart and y fixed at 10. For
		// fromX 10 and toX 60, the moves report x 35 and then 60.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, 10, 0));
	}
}
