/*
 * Robolectric test that boots the app from its package launch intent against StubServer and prints
 * the visible view tree of each activity it reaches. An optional login property first moves the
 * intro pager to its last page, presses the go-to-login button and signs in through
 * TestSupport.login, so the second launch starts with a saved login. It then follows up to three
 * activities, each found as the next started intent of the one before, and stops at an intent with
 * no component.
 */
package com.talretix.perotshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app as its host does, from the launcher activity, with the stand-in server
 * running, and prints each screen it shows. With -Dlogin=PHONE:PASSWORD it first goes through the
 * intro and logs in on the login screen, then starts the app again with that saved login.
 * Run: mvn test -Dtest=LaunchApp [-Dlogin=13800000001:123456]
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() {
		TestSupport.startServer();
		String login = System.getProperty("login", "");
		// An empty property skips the login step. Otherwise the value is split at the first colon
		// only, so the password part may itself contain colons.
		if (!login.isEmpty()) {
			Activity welcome = start(launchIntent());
			((ViewPager) welcome.findViewById(R.id.viewPager)).setCurrentItem(3);
			TestSupport.waitFor("the last intro page", () -> welcome.findViewById(R.id.goToLogin) != null);
			welcome.findViewById(R.id.goToLogin).performClick();
			String[] parts = login.split(":", 2);
			TestSupport.login(parts[0], parts[1]);
			System.out.println("== logged in as " + parts[0] + "; starting again");
		}
		Intent intent = launchIntent();
		// The bound of three stops screens that keep forwarding from looping forever, and a null
		// next intent ends the walk early.
		for (int i = 0; i < 3 && intent != null; i++) {
			// An implicit intent names no class that could be built, so its action is printed and
			// the walk stops there.
			if (intent.getComponent() == null) {
				System.out.println("== asks the system for " + intent.getAction());
				break;
			}
			Activity activity = start(intent);
			System.out.println("== " + activity.getClass().getSimpleName());
			print(activity.getWindow().getDecorView(), "");
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	private static Intent launchIntent() {
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	private static Activity start(Intent intent) {
		Class<? extends Activity> cls;
		try {
			cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		// Gives a request the screen sent on start (the saved-login check) time to come back.
		long end = System.currentTimeMillis() + 3000;
		// The wait ends early once the activity finishes itself. Otherwise it runs the full 3
		// seconds, well inside waitFor's 10-second limit.
		TestSupport.waitFor("the screen", () -> activity.isFinishing() || System.currentTimeMillis() > end);
		return activity;
	}

	private static void print(View view, String indent) {
		// Invisible and gone views are skipped together with their whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		if (view.getId() != View.NO_ID) {
			try {
				line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (RuntimeException ignored) {
				// An id made in code has no name.
			}
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
