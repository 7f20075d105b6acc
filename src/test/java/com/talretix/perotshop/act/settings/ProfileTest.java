/*
 * Opens the profile screen after a login and checks what it shows. Each field is then edited
 * through the screen its row launches and saved with the title-bar action. Edits are confirmed
 * against the cached login, a rebuilt profile screen or a fresh login through relogin, which reads
 * what the server stored. The checks cover input filters on nickname and signature, refusing a
 * future birthday, and a city filled from a GPS fix through a shadowed Geocoder.
 */
package com.talretix.perotshop.act.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.talretix.perotshop.R;
import com.talretix.perotshop.TestSupport;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.util.CacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Profile: what it shows, and editing nickname, sex, signature, birthday and city. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	/**
	 * Rebuilt in openProfile after each login, so it shows that login's cached values.
	 */
	private Activity profile;

	@Before
	public void openProfile() {
		TestSupport.startServer();
		TestSupport.login("13800000001", "123456");
		profile = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
	}

	/** Taps a profile row and opens the screen it asks for. */
	private Activity openRow(int rowId) throws Exception {
		profile.findViewById(rowId).performClick();
		Intent intent = shadowOf(profile).getNextStartedActivity();
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Taps the title-bar action and waits until the screen closes, which these tests treat as the
	 * save having completed.
	 */
	private void save(Activity screen) {
		screen.findViewById(R.id.rightText).performClick();
		TestSupport.waitFor("saved", screen::isFinishing);
	}

	/** What the server now holds, as a new login sees it. */
	private LoginResult.ResponseJsonBean relogin() {
		TestSupport.login("13800000001", "123456");
		return CacheUtil.getObject("user_info", LoginResult.class).getResponse_json();
	}

	/**
	 * A drawable without intrinsic size counts as not shown; a null drawable makes this throw a
	 * NullPointerException.
	 */
	private boolean shows(Activity activity, int id) {
		return ((ImageView) activity.findViewById(id)).getDrawable().getIntrinsicWidth() > 0;
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void profileShowsTheSavedLoginAndTheHeadImage() {
		assertEquals("李店长", text(profile, R.id.userName));
		assertEquals("女", text(profile, R.id.sex));
		assertEquals("做好每一件衣服", text(profile, R.id.signSelf));
		assertEquals("1988年05月12日", text(profile, R.id.birthDay));
		assertEquals("上海市静安区", text(profile, R.id.address));
		ImageView head = profile.findViewById(R.id.headImage);
		TestSupport.waitFor("head image", () -> head.getDrawable() != null);
	}

	@Test
	public void nicknameDropsSpacesRefusesEmojiAndIsSaved() throws Exception {
		Activity screen = openRow(R.id.userNameRl);
		EditText edit = screen.findViewById(R.id.editText);
		assertEquals("李店长", edit.getText().toString());
		edit.setText("");
		// Appending key by key feeds each character through the field's filters, so the space is
		// dropped as it arrives.
		for (String key : new String[] {"王", " ", "老", "板"}) {
			edit.getText().append(key);
		}
		assertEquals("王老板", edit.getText().toString());
		// The surrogate pair forming one emoji is refused whole with a toast, leaving the text
		// unchanged.
		edit.getText().append("\uD83D\uDE00");
		assertEquals("王老板", edit.getText().toString());
		assertEquals("包含表情,请重新输入", ShadowToast.getTextOfLatestToast());
		save(screen);
		// The saved nickname is checked in the cache, on a rebuilt profile and on the server.
		assertEquals("王老板", CacheUtil.getObject("user_info", LoginResult.class).getResponse_json().getNickname());
		assertEquals("王老板", text(Robolectric.buildActivity(PersonInfoActivity.class).setup().get(), R.id.userName));
		assertEquals("王老板", relogin().getNickname());
	}

	@Test
	public void sexIsChosenAndSaved() throws Exception {
		Activity screen = openRow(R.id.sexRl);
		// The seeded sex marks the woman row; tapping the man row swaps which mark shows.
		assertFalse(shows(screen, R.id.manImage));
		assertTrue(shows(screen, R.id.womanImage));
		screen.findViewById(R.id.manRl).performClick();
		assertTrue(shows(screen, R.id.manImage));
		assertFalse(shows(screen, R.id.womanImage));
		save(screen);
		assertEquals("男", relogin().getUsersex());
	}

	@Test
	public void signatureCountsToFiftyTipsOverItRefusesEmojiAndIsSaved() throws Exception {
		SignActivity screen = (SignActivity) openRow(R.id.signSelfRl);
		// 7/50 counts the seven characters of the seeded signature.
		assertEquals("7/50", text(screen, R.id.textNum));
		EditText edit = screen.findViewById(R.id.editText);
		// The string has 4 + 10 + 26 + 10 + 8 = 58 characters. The field keeps 50, so the counter
		// reads 50/50 and the tip appears.
		edit.setText("春夏秋冬一二三四五六七八九十abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGH");
		assertEquals(50, edit.getText().length());
		assertEquals("50/50", text(screen, R.id.textNum));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tipText).getVisibility());
		edit.setText("好好工作");
		// Under the limit the tip is INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.tipText).getVisibility());
		edit.getText().append("\uD83D\uDE00");
		assertEquals("好好工作", edit.getText().toString());
		// A pause and resume must leave the edited text in place rather than restore the saved
		// value.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
		assertEquals("好好工作", edit.getText().toString());
		save(screen);
		assertEquals("好好工作", relogin().getSignature());
	}

	/**
	 * Sets the latest date dialog to the given day, presses OK and then idles, so the listener's
	 * effect is applied before the checks.
	 */
	private void pick(Calendar date) {
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void birthdayRefusesAFutureDateAndSavesThePickedOne() throws Exception {
		Activity screen = openRow(R.id.birthDayRl);
		assertEquals("1988年05月12日", text(screen, R.id.chooseDay));
		screen.findViewById(R.id.chooseBirthDay).performClick();
		// Tomorrow is always after the current date, so it is refused and the shown date keeps
		// 1988.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		pick(tomorrow);
		assertEquals("出生年月不能超过当前日期", ShadowToast.getTextOfLatestToast());
		assertEquals("1988年05月12日", text(screen, R.id.chooseDay));

		screen.findViewById(R.id.chooseBirthDay).performClick();
		Calendar past = Calendar.getInstance();
		// Calendar months count from 0, so JUNE appears as 06 in the shown text.
		past.set(1990, Calendar.JUNE, 5);
		pick(past);
		assertEquals("1990年06月05日", text(screen, R.id.chooseDay));
		save(screen);
		assertEquals("1990年06月05日", relogin().getBirthday());
	}

	/** The device's geocoder, answering one address for any place. */
	@Implements(Geocoder.class)
	public static class XuhuiGeocoder {
		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address address = new Address(Locale.CHINA);
			address.setAddressLine(0, "上海市徐汇区");
			return Collections.singletonList(address);
		}
	}

	@Test
	@Config(shadows = XuhuiGeocoder.class)
	public void cityComesFromTheLocationServiceAndIsSaved() throws Exception {
		Activity screen = openRow(R.id.addressRl);
		assertEquals("上海市静安区", text(screen, R.id.location));
		// The permission, an enabled GPS provider and a recent last known fix are all in place
		// before the tap, so the location row finds a usable fix.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager manager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.19);
		fix.setLongitude(121.44);
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

		screen.findViewById(R.id.locationRl).performClick();
		// Waits until the geocoded address replaces the seeded one in the location field.
		TestSupport.waitFor("location", () -> "上海市徐汇区".equals(text(screen, R.id.location)));
		assertEquals("定位成功", ShadowToast.getTextOfLatestToast());
		save(screen);
		assertEquals("上海市徐汇区", relogin().getCity());
	}
}
