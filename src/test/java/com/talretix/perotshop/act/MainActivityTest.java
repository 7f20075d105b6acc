/*
 * Tests the home screen for three accounts: an owner, a head-office account and a clerk. For the
 * owner it checks the overlay-permission request that leads to FloatViewService, the delayed
 * slide-in of the four buttons, the CloseDialog tip and its dashed border, the floating button
 * following a drag, and which screen or web page each button opens. The head-office account
 * reaches only the shop list, and the clerk is never asked for overlays nor given the service.
 */
package com.talretix.perotshop.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.talretix.perotshop.R;
import com.talretix.perotshop.TestSupport;
import com.talretix.perotshop.act.product.CategoryActivity;
import com.talretix.perotshop.act.settings.SettingsActivity;
import com.talretix.perotshop.dialog.CloseDialog;
import com.talretix.perotshop.service.FloatViewService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	/** Clicks the view and gives the activity it started, with its page type when it is a web page. */
	private static String click(Activity activity, int id) {
		// getNextStartedActivity pops the queue, so each call sees only what this click started.
		// Null means the click started nothing.
		activity.findViewById(id).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (next == null)
			return null;
		String page = next.getStringExtra("webViewType");
		// A WebActivity start is told apart by its webViewType extra, giving results such as the
		// WebActivity class name followed by " uploadHome".
		return next.getComponent().getClassName() + (page == null ? "" : " " + page);
	}

	@Test
	public void ownerSeesTheButtonsComeInThenTheTipAndOpensEachPart() {
		TestSupport.login("13800000001", "123456");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		// an owner gets the floating button once overlays are allowed
		Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", ask.getAction());
		ShadowSettings.setCanDrawOverlays(true);
		// Overlays are allowed before the result is handed back, which lets the activity go on to
		// start FloatViewService.
		shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, null);
		assertEquals(FloatViewService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

		// Right after setup the buttons have not slid in. Four seconds of looper time let every
		// slide animation start, and their start listeners make the buttons visible.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.settingsBtn).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		for (int id : new int[] {R.id.goodsManagerBtn, R.id.recommendBtn, R.id.statisticsBtn, R.id.settingsBtn})
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(tip instanceof CloseDialog && tip.isShowing());
		// its dashed border (dash and gap equal at this size) shows in every frame of a cycle
		View border = ((ViewGroup) ((ViewGroup) tip.findViewById(R.id.closeView).getParent()).getChildAt(0)).getChildAt(2);
		int[] dashes = new int[1];
		// This canvas only counts drawRect calls, which is how the test sees dashes being drawn.
		Canvas frame = new Canvas() {
			@Override
			public void drawRect(RectF rect, Paint paint) {
				dashes[0]++;
			}
		};
		// Six successive draws stand for the frames of one cycle, and each must draw at least one
		// dash, so no frame leaves the border blank.
		for (int i = 0; i < 6; i++) {
			dashes[0] = 0;
			border.draw(frame);
			assertTrue(dashes[0] > 0);
		}
		tip.findViewById(R.id.closeView).performClick();

		// its floating button follows a straight drag
		Robolectric.buildService(FloatViewService.class).create();
		ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
		View button = windows.getViews().get(1);
		TestSupport.touch(button, 10, 60);
		// The straight 50-pixel drag to the right leaves the button's window x at 50.
		assertEquals(50, ((WindowManager.LayoutParams) button.getLayoutParams()).x);

		assertEquals(CategoryActivity.class.getName(), click(activity, R.id.goodsManagerBtn));
		assertEquals(WebActivity.class.getName() + " uploadHome", click(activity, R.id.recommendBtn));
		assertEquals(WebActivity.class.getName() + " statisticsHome", click(activity, R.id.statisticsBtn));
		assertEquals(WebActivity.class.getName() + " normalEvent", click(activity, R.id.questionText));
		assertEquals(SettingsActivity.class.getName(), click(activity, R.id.settingsBtn));
	}

	@Test
	public void headOfficeOnlyReachesTheShopListAndAClerkGetsNoFloatingButton() {
		TestSupport.login("13800000002", "123456");
		MainActivity head = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION",
				shadowOf(head).getNextStartedActivityForResult().intent.getAction());
		// The overlay request is cleared so that the click checks below see only their own starts.
		shadowOf(head).clearNextStartedActivities();
		assertNull(click(head, R.id.goodsManagerBtn));
		// The goods button is refused with a toast, and the recommend and question buttons start
		// nothing for this account.
		assertEquals("该账户仅查看统计", ShadowToast.getTextOfLatestToast());
		assertNull(click(head, R.id.recommendBtn));
		assertNull(click(head, R.id.questionText));
		assertEquals(ShopsListActivity.class.getName(), click(head, R.id.statisticsBtn));

		TestSupport.login("13800000003", "123456");
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		MainActivity clerk = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The clerk gets no overlay request at all. After clearing services and four seconds of
		// looper time, no service start is recorded.
		assertNull(shadowOf(clerk).getNextStartedActivityForResult());
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}
}
