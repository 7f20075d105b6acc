/*
 * Every show method funnels into showOnMain, which moves to the main thread and replaces the
 * single shared toast. The toast field is only read or written inside tasks run on the main
 * thread, so it needs no lock. The class also holds a shared activity list and a status bar height
 * lookup.
 */
package com.talretix.perotshop.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one toast at a time, always on the main thread, and keeps the list of live activities
 * (BaseActivity adds and removes them).
 */
public class ToastUtil {

	public static List<Activity> activityList = new ArrayList<Activity>();

	private static Toast toast;
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void show(Context context, String text) {
		showOnMain(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 * Identical to show(); both show a short toast.
	 */
	public static void showToast(Context context, String text) {
		showOnMain(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 * Uses the long duration, so warnings stay on screen longer.
	 */
	public static void showWarning(Context context, String text) {
		showOnMain(context, text, Toast.LENGTH_LONG);
	}

	public static void cancel() {
		runOnMain(new Runnable() {
			@Override
			public void run() {
				if (toast != null) {
					toast.cancel();
					toast = null;
				}
			}
		});
	}

	public static int getStatusBarHeight(Context context) {
		// Looks up the platform dimension by name; 0 is returned when no such resource exists.
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resId > 0) {
			return context.getResources().getDimensionPixelSize(resId);
		}
		return 0;
	}

	private static void showOnMain(final Context context, final String text, final int duration) {
		if (context == null) {
			return;
		}
		// Keeps the application context, so the static toast does not hold on to an activity.
		final Context appContext = context.getApplicationContext() != null
				? context.getApplicationContext() : context;
		runOnMain(new Runnable() {
			@Override
			public void run() {
				// the previous toast is replaced, so quick repeats do not queue up
				if (toast != null) {
					toast.cancel();
				}
				toast = Toast.makeText(appContext, text, duration);
				toast.show();
			}
		});
	}

	private static void runOnMain(Runnable task) {
		// On the main thread the task runs at once; from any other thread it is posted and runs
		// later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			task.run();
		} else {
			mainHandler.post(task);
		}
	}
}
