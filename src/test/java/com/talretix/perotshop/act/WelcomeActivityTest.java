/*
 * Checks the two ways WelcomeActivity can start against the stub server. On a first start it shows
 * a four-page ViewPager; the last page's button stores has_welcome and opens LoginActivity. When
 * has_welcome is set and a login is saved, it starts MainActivity, but once the server refuses the
 * saved token it sends the user to LoginActivity and finishes.
 */
package com.talretix.perotshop.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.talretix.perotshop.R;
import com.talretix.perotshop.TestSupport;
import com.talretix.perotshop.util.CacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	private static String started(WelcomeActivity activity) {
		// Each call consumes the next started intent and returns null while nothing has started
		// yet, which is the condition waitFor polls on.
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void firstStartShowsFourPagesAndTheLastOneOpensLogin() {
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		ViewPager pager = activity.findViewById(R.id.viewPager);
		assertEquals(4, pager.getAdapter().getCount());
		// The looper is idled after each page change so the pager settles before goToLogin on the
		// last page is clicked.
		for (int page = 1; page < 4; page++) {
			pager.setCurrentItem(page);
			shadowOf(Looper.getMainLooper()).idle();
		}
		activity.findViewById(R.id.goToLogin).performClick();
		// has_welcome set to "has" is the value the second test stores to skip the pages.
		assertEquals("has", CacheUtil.getString("has_welcome"));
		assertEquals(LoginActivity.class.getName(), started(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void savedLoginGoesHomeUntilTheServerAnswers405() {
		TestSupport.login("13800000001", "123456");
		CacheUtil.putString("has_welcome", "has");
		WelcomeActivity home = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		String[] next = new String[1];
		// The token login runs asynchronously, so the started screen is polled; the one-element
		// array lets the lambda hand the value out.
		TestSupport.waitFor("token login", () -> (next[0] = started(home)) != null);
		assertEquals(MainActivity.class.getName(), next[0]);

		// After StubServer.reset the same cached login is refused, so the next WelcomeActivity
		// goes to LoginActivity and finishes.
		StubServer.reset();
		WelcomeActivity expired = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		TestSupport.waitFor("expired login", () -> (next[0] = started(expired)) != null);
		assertEquals(LoginActivity.class.getName(), next[0]);
		assertTrue(expired.isFinishing());
	}
}
