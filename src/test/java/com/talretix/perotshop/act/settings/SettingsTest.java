/*
 * Runs the settings screen under Robolectric after a real login against the test server. The owner
 * phone 13800000001 sees the clerk row and every row opens its own screen, while the clerk phone
 * 13800000003 has that row hidden. Sharing ends in a chooser, and logout empties the cached login.
 * Every test begins with openSettings, which logs in before the activity is built. Robolectric
 * only records the activities a click starts, so follow-on screens are built by hand.
 */
package com.talretix.perotshop.act.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.TestSupport;
import com.talretix.perotshop.act.LoginActivity;
import com.talretix.perotshop.util.CacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings screen: its rows, about, contact us, sharing the app and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Starts the server and logs in with the given phone and the fixed password. Then it builds
	 * SettingsActivity through setup(), which runs create, start and resume, so the clerk row's
	 * visibility is already settled when this returns.
	 */
	private Activity openSettings(String phone) {
		TestSupport.startServer();
		TestSupport.login(phone, "123456");
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	/**
	 * getNextStartedActivity takes the oldest recorded intent off the queue, so each call reads
	 * the screen that its own click opened. If the click opened nothing, it returns null and
	 * getComponent() throws.
	 */
	private String clickAndNext(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void ownerSeesEveryRowAndContactUsDialsTheSavedNumber() {
		Activity settings = openSettings("13800000001");
		assertEquals(View.VISIBLE, settings.findViewById(R.id.clerkManager).getVisibility());
		assertEquals(PersonInfoActivity.class.getName(), clickAndNext(settings, R.id.personInfo));
		assertEquals(AccountManagerActivity.class.getName(), clickAndNext(settings, R.id.accountManager));
		assertEquals(ClerkListActivity.class.getName(), clickAndNext(settings, R.id.clerkManager));
		assertEquals(AboutUseActivity.class.getName(), clickAndNext(settings, R.id.aboutUse));
		// Only checks that the about screen can be created and resumed; nothing on it is asserted.
		Robolectric.buildActivity(AboutUseActivity.class).setup();
		assertEquals(ContactUsActivity.class.getName(), clickAndNext(settings, R.id.tellUse));

		// The click above only recorded the intent, so the contact screen is built here to read
		// its number and press its button.
		Activity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
		assertEquals("400-820-0001", ((TextView) contact.findViewById(R.id.phoneNum)).getText().toString());
		contact.findViewById(R.id.contactUs).performClick();
		Intent dial = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-820-0001", dial.getDataString());
	}

	@Test
	public void clerkDoesNotSeeTheClerkRow() {
		Activity settings = openSettings("13800000003");
		assertEquals(View.GONE, settings.findViewById(R.id.clerkManager).getVisibility());
	}

	@Test
	public void shareSendsTheSavedShareTextToTheChosenPlatform() {
		Activity settings = openSettings("13800000001");
		settings.findViewById(R.id.shareApp).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		share.findViewById(R.id.qqShare).performClick();
		TestSupport.waitFor("share toast", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		Intent chooser = TestSupport.nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND intent. Its text is the saved share text with the
		// link, which Platform.share adds after one space when the text does not already hold it.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Perot 店铺助手", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("门店上新、会员、搭配推荐，一个应用全搞定 http://api.shop.example/PerotService-M/page/share.html",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void logoutAsksThenClearsTheLoginAndOpensTheLoginScreen() {
		Activity settings = openSettings("13800000001");
		settings.findViewById(R.id.quitBtn).performClick();
		// The click shows a confirm dialog first; nothing is cleared until its confirm button is
		// pressed.
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(tip.isShowing());
		tip.findViewById(R.id.confirm).performClick();
		assertFalse(tip.isShowing());
		// After confirming, all three login keys are expected to read back as empty strings.
		assertEquals("", CacheUtil.getString("userid"));
		assertEquals("", CacheUtil.getString("token"));
		assertEquals("", CacheUtil.getString("user_info"));
		assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}
}
