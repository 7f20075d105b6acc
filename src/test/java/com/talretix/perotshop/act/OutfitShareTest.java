/*
 * Checks how the upload page's HTMLShareAction call shares an outfit. A platform code goes
 * straight to a chooser titled with that platform. An empty code opens ShareDialog; the target
 * picked there shares the outfit, and the share is then counted, which shows in the log.
 */
package com.talretix.perotshop.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.talretix.perotshop.R;
import com.talretix.perotshop.TestSupport;
import com.talretix.perotshop.dialog.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OutfitShareTest {
	/**
	 * JSON template whose %s takes the platform code; its category text must appear in the shared
	 * text.
	 */
	private static final String OUTFIT = "{\"outfit_id\":\"401\",\"category\":\"春季通勤\","
			+ "\"imgUrl\":\"http://image.shop.example/ImageService/files/seed/red.png\","
			+ "\"targetUrl\":\"http://api.shop.example/PerotService-M/page/share.html\",\"sharePlatform\":\"%s\"}";

	private WebActivity page;

	@Before
	public void setUp() {
		TestSupport.startServer();
		TestSupport.login("13800000001", "123456");
		page = WebActivityTest.open("uploadHome");
		// Cleared so that shared() sees only the chooser a share starts, not the web page's own
		// start.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	private static Intent shared() {
		// Every share, direct or through the dialog, starts an ACTION_CHOOSER that carries the
		// send intent in EXTRA_INTENT.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser;
	}

	@Test
	public void aPlatformCodeSharesStraightToThatPlatform() {
		assertTrue(shadowOf(WebActivityTest.web(page)).getLastLoadedUrl().startsWith("https://image.shop.example/muse_test/audit_show.html?"));
		// Codes 200 to 203 pair with the platform names expected as chooser titles.
		String[][] platforms = {{"200", "Wechat"}, {"201", "SinaWeibo"}, {"202", "QQ"}, {"203", "WechatMoments"}};
		for (String[] platform : platforms) {
			WebActivityTest.pageCalls(page, "HTMLShareAction", String.format(OUTFIT, platform[0]));
			Intent chooser = shared();
			assertEquals(platform[1], chooser.getStringExtra(Intent.EXTRA_TITLE));
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("李店长", send.getStringExtra(Intent.EXTRA_SUBJECT));
			assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("春季通勤"));
		}
	}

	@Test
	public void noPlatformOpensTheDialogAndTheShareIsCounted() {
		WebActivityTest.pageCalls(page, "HTMLShareAction", String.format(OUTFIT, ""));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
		dialog.findViewById(R.id.pengyouquanShare).performClick();
		Intent send = shared().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("我分享了 李店长 的一套穿搭,快来看", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The count is not done at once, so the test waits for its log line under tag zw rather
		// than asserting straight away.
		TestSupport.waitFor("share count", () -> ShadowLog.getLogsForTag("zw").stream()
				.anyMatch(log -> "分享次数加1".equals(log.msg)));
	}
}
