/*
 * Drives the sub-account and password screens against the test server, checking each form's
 * validation toasts in the order the form raises them. Each test ends by logging in with the new
 * credentials. For the length of each test, System.out is teed into a buffer so that smsCode can
 * read back the verification codes the server prints; restoreConsole puts the real console back
 * afterwards. The helpers act like a user: type fills a field, tapExpecting taps and waits for one
 * toast, and started builds whatever activity the last tap launched.
 */
package com.talretix.perotshop.act.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.TestSupport;
import com.talretix.perotshop.act.LoginActivity;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.util.CacheUtil;
import com.talretix.perotshop.view.DeleteItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Sub-accounts (list, add, delete) and passwords (change, forgotten). */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	/**
	 * Captured when the instance is made, before start swaps System.out. The tee echoes to it, and
	 * restoreConsole puts it back.
	 */
	private final PrintStream console = System.out;
	/**
	 * Never cleared during a test, so it holds every code sent so far; smsCode relies on taking
	 * the last match.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@Before
	public void start() throws Exception {
		// Every byte goes both to the console and to the buffer. Autoflush is on and the encoding
		// is UTF-8, so the Chinese text in the SMS lines decodes correctly when smsCode rebuilds
		// the string.
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				console.write(b);
				printed.write(b);
			}
		}, true, "UTF-8"));
		// The tee is installed first, so any server output from here on is captured.
		TestSupport.startServer();
	}

	@After
	public void restoreConsole() {
		// Without this, the next test's console field would capture this test's tee, and the
		// wrapping would nest from test to test.
		System.setOut(console);
	}

	/** The code the server printed last for this phone. */
	private String smsCode(String phone) {
		// The phone is inserted into the pattern unquoted, which matches only because phone
		// numbers hold digits alone; group 1 is the six-digit code.
		Matcher m = Pattern.compile("\\[SMS\\] to " + phone + ": 验证码 (\\d{6})").matcher(new String(printed.toByteArray(), StandardCharsets.UTF_8));
		String code = null;
		// Walks to the last match so that a newer code for the same phone wins; stays null when
		// nothing has been printed yet, which the second test waits on.
		while (m.find()) {
			code = m.group(1);
		}
		return code;
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Consecutive calls in these tests expect different texts, so a toast left over from the
	 * previous tap cannot end the wait.
	 */
	private static void tapExpecting(Activity activity, int id, String toast) {
		activity.findViewById(id).performClick();
		TestSupport.waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Rebuilds the started activity with the very intent that launched it, so the caller's extras
	 * reach it. If nothing was started, getNextStartedActivity returns null and this fails on
	 * getComponent.
	 */
	private static Activity started(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Runs 100 ms of queued main-looper work first, so rows added by a server reply are attached
	 * before they are counted.
	 */
	private static List<DeleteItemView> rows(Activity manager) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		LinearLayout list = manager.findViewById(R.id.otherAccountLl);
		List<DeleteItemView> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Counts only DeleteItemView children that are VISIBLE; other child views and rows in
			// any other visibility state are skipped.
			if (list.getChildAt(i) instanceof DeleteItemView && list.getChildAt(i).getVisibility() == View.VISIBLE) {
				rows.add((DeleteItemView) list.getChildAt(i));
			}
		}
		return rows;
	}

	private static String account(DeleteItemView row) {
		return ((TextView) row.findViewById(R.id.account)).getText().toString();
	}

	@Test
	public void addSubAccountChecksTheFormSendsTheCodeAndAddsIt() throws Exception {
		TestSupport.login("13800000001", "123456");
		Activity manager = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
		manager.findViewById(R.id.addOtherManagerRl).performClick();
		Activity add = started(manager);

		// The form reports, in turn, an empty phone, a seven-digit phone refused by the code
		// button, a missing code, a five-character password below the 6~18 range, and a mismatched
		// confirmation.
		tapExpecting(add, R.id.finished, "请输入手机号");
		type(add, R.id.phoneNum, "1390000");
		tapExpecting(add, R.id.getVerCode, "请输入正确的手机号");
		type(add, R.id.phoneNum, "13900000088");
		tapExpecting(add, R.id.finished, "请输入验证码");
		// A valid phone gets the code sent and disables the button; its label reaching 59s shows
		// the countdown has begun.
		tapExpecting(add, R.id.getVerCode, "发送成功");
		TextView getCode = add.findViewById(R.id.getVerCode);
		assertFalse(getCode.isEnabled());
		TestSupport.waitFor("countdown", () -> getCode.getText().toString().equals("59s"));
		// The code is the one the server printed for this number, read back from the captured
		// output.
		type(add, R.id.verCode, smsCode("13900000088"));
		type(add, R.id.password, "abc12");
		tapExpecting(add, R.id.finished, "请输入6~18位密码");
		type(add, R.id.password, "abc123");
		type(add, R.id.passwordAgain, "abc124");
		tapExpecting(add, R.id.finished, "请确认密码一致");
		type(add, R.id.passwordAgain, "abc123");
		tapExpecting(add, R.id.finished, "添加成功");
		// A successful add closes the form, and the login below proves the account took the chosen
		// password.
		assertTrue(add.isFinishing());

		TestSupport.login("13900000088", "abc123");
	}

	@Test
	public void subAccountsAreListedOneRowOpensAtATimeAndASwipedRowIsDeleted() throws Exception {
		TestSupport.login("13800000001", "123456");
		// Adds the sub-account straight through the API rather than the form: request a code, wait
		// for it to appear in the output, then add it and wait for the callback.
		PerotApi.sendVerCode("13900000077", "1", response -> { });
		TestSupport.waitFor("code", () -> smsCode("13900000077") != null);
		boolean[] added = new boolean[1];
		PerotApi.addSubAccount("13900000077", smsCode("13900000077"), "abc123", response -> added[0] = true);
		TestSupport.waitFor("added", () -> added[0]);

		// As on a fresh install: the guide has not been shown (the preferences outlive one test).
		CacheUtil.putString("guideAddOtherManager", "");
		// visible() gives the views a real layout, which the touches and getWidth below need;
		// without it the width would be 0.
		AccountManagerActivity manager = Robolectric.buildActivity(AccountManagerActivity.class).setup().visible().get();
		// The guide overlay shows on first open, and one touch on it hides it.
		assertEquals(View.VISIBLE, manager.findViewById(R.id.rlLayout).getVisibility());
		TestSupport.touch(manager.findViewById(R.id.rlLayout), 10, 10);
		assertEquals(View.GONE, manager.findViewById(R.id.rlLayout).getVisibility());
		// Two rows are expected: the seeded sub-account first, then the one just added.
		TestSupport.waitFor("list", () -> rows(manager).size() == 2);
		List<DeleteItemView> rows = rows(manager);
		assertEquals("13800000003", account(rows.get(0)));
		assertEquals("13900000077", account(rows.get(1)));

		int width = rows.get(1).getWidth();
		// Both touches land 100 px from the right edge; afterwards otherManagerViews holds only
		// the second row, so opening one row closes the other.
		TestSupport.touch(rows.get(0), width - 100, 0);
		TestSupport.touch(rows.get(1), width - 100, 0);
		assertEquals(1, manager.otherManagerViews.size());
		assertTrue(manager.otherManagerViews.contains(rows.get(1)));

		// A touch 10 px from the right edge of the opened row is expected to delete it, leaving
		// one row.
		TestSupport.touch(rows.get(1), width - 10, width - 10);
		TestSupport.waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, rows(manager).size());
		// A fresh screen confirms the server-side delete. It also shows that the guide stays
		// hidden once dismissed, since its preference now holds a value.
		AccountManagerActivity reopened = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
		assertEquals(View.GONE, reopened.findViewById(R.id.rlLayout).getVisibility());
		TestSupport.waitFor("list again", () -> rows(reopened).size() == 1);
		assertEquals("13800000003", account(rows(reopened).get(0)));
	}

	@Test
	public void changePasswordChecksTheOldOneThenSetsTheNewOne() throws Exception {
		TestSupport.login("13800000001", "123456");
		Activity manager = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
		manager.findViewById(R.id.modifyPasswordRl).performClick();
		Activity modify = started(manager);
		// The current account shown is the logged-in phone.
		assertEquals("13800000001", ((TextView) modify.findViewById(R.id.currentAccount)).getText().toString());
		modify.findViewById(R.id.passwordResetRl).performClick();
		Activity reset = started(modify);

		type(reset, R.id.oldPassword, "654321");
		type(reset, R.id.newPassword, "newpass1");
		type(reset, R.id.confirmPassword, "newpass2");
		// The mismatched confirmation is reported while the old password is still wrong; the wrong
		// old password is refused next, and then the right one succeeds.
		tapExpecting(reset, R.id.confirm, "请输入正确的新密码");
		type(reset, R.id.confirmPassword, "newpass1");
		tapExpecting(reset, R.id.confirm, "旧密码不正确");
		type(reset, R.id.oldPassword, "123456");
		tapExpecting(reset, R.id.confirm, "设置成功");
		assertTrue(reset.isFinishing());
		// With type 2 in its intent, the same row still leads to ResetPasswordActivity.
		Activity otherType = Robolectric.buildActivity(ModifyPasswordActivity.class, new Intent().putExtra("type", "2")).setup().get();
		otherType.findViewById(R.id.passwordResetRl).performClick();
		assertTrue(started(otherType) instanceof ResetPasswordActivity);

		TestSupport.login("13800000001", "newpass1");
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.forgetPassword).performClick();
		Activity forget = started(login);
		type(forget, R.id.phoneNum, "13800000003");
		tapExpecting(forget, R.id.getVerCode, "发送成功");
		assertNotNull(smsCode("13800000003"));
		type(forget, R.id.verCode, smsCode("13800000003"));
		type(forget, R.id.password, "clerk888");
		type(forget, R.id.passwordAgain, "clerk888");
		tapExpecting(forget, R.id.finished, "密码重置成功");
		// After a successful reset, the screen hands back to the login screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());

		TestSupport.login("13800000003", "clerk888");
	}
}
