/*
 * Drives LoginActivity against StubServer. Local field checks come first and show toasts with no
 * request. A wrong password gets the server's error toast and keeps the screen open. The right
 * password finishes the screen, starts MainActivity and stores the token, user id and user info
 * through CacheUtil. The tests also cover the forgotten-password link and the press-back-twice
 * exit.
 */
package com.talretix.perotshop.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.talretix.perotshop.R;
import com.talretix.perotshop.TestSupport;
import com.talretix.perotshop.act.settings.ForgetPasswordActivity;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.util.CacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * startServer runs before every test, so each one starts from freshly reseeded server data.
	 */
	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	@Test
	public void checksTheFieldsThenLogsInAndSavesTheSession() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText phone = activity.findViewById(R.id.phoneNum);
		EditText password = activity.findViewById(R.id.password);

		// The checks run in order: empty phone, then a malformed phone (seven digits here), then a
		// password length outside 6 to 18. Each toast is asserted straight after its click, so
		// these checks act synchronously.
		activity.findViewById(R.id.login).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		phone.setText("1380000");
		activity.findViewById(R.id.login).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		phone.setText("13800000001");
		password.setText("123");
		activity.findViewById(R.id.login).performClick();
		assertEquals("请输入6~18位密码", ShadowToast.getTextOfLatestToast());

		password.setText("654321");
		activity.findViewById(R.id.login).performClick();
		// This answer comes from the server, so the test waits for the toast rather than asserting
		// right after the click.
		TestSupport.waitFor("wrong password answer", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());

		password.setText("123456");
		activity.findViewById(R.id.login).performClick();
		TestSupport.waitFor("home screen", activity::isFinishing);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// CacheUtil reads from the application that startServer set, so these values belong to
		// this test's app.
		assertFalse(CacheUtil.getString("token").isEmpty());
		assertEquals("1", CacheUtil.getString("userid"));
		LoginResult user = CacheUtil.getObject("user_info", LoginResult.class);
		assertNotNull(user);
		assertEquals("1", user.getResponse_json().getSeller_id());
	}

	@Test
	public void forgottenPasswordOpensItsScreen() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.findViewById(R.id.forgetPassword).performClick();
		assertEquals(ForgetPasswordActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backTwiceClosesTheScreen() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Only ACTION_DOWN events are sent. The first one shows a toast and leaves the screen
		// running, and the second finishes it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
