/*
 * Drives WebActivity under Robolectric against the stub server with a logged-in session. open
 * builds the activity from an intent whose webViewType extra picks the page. pageCalls plays the
 * page by sending a named handler call through the WebView's AndroidBridge interface and draining
 * the main looper. appCalled reads back the JavaScript the app last evaluated to recover the
 * handler name and the data it sent. Each test logs in first, because the loaded URLs and the
 * parameters sent to the page come from the cached user_info. The floating button test starts
 * FloatViewService and reaches WebActivity through the intent the button's tap starts.
 */
package com.talretix.perotshop.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.talretix.perotshop.R;
import com.talretix.perotshop.TestSupport;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.service.FloatViewService;
import com.talretix.perotshop.util.CacheUtil;
import com.talretix.perotshop.view.FloatView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The page side of the bridge is played by calling the app's handlers by name. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

	/**
	 * Every test needs the stub server running before it logs in or opens a page.
	 */
	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	static WebActivity open(Intent intent) {
		// setup() runs create, start and resume, so the page URL is already loaded when the
		// activity is returned.
		return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
	}

	static WebActivity open(String type) {
		// The tests pass statisticsHome and normalEvent here; the size page is reached through the
		// intent the floating button starts.
		return open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("webViewType", type));
	}

	static WebView web(WebActivity activity) {
		return activity.findViewById(R.id.webView);
	}

	/** The page calls the app's handler by name. */
	static void pageCalls(WebActivity activity, String handler, String data) {
		((BridgeWebView.Port) shadowOf(web(activity)).getJavascriptInterface("AndroidBridge")).send(handler, data, "");
		// The app's answer is posted to the main looper, so the looper is idled; without this the
		// reply would not yet be in the evaluated JavaScript.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The data of the app's last call to the page's handler, which must be the one named. */
	static String appCalled(WebActivity activity, String handler) {
		// Only the last evaluated script is read, so this must run right after the pageCalls that
		// caused the answer and before any other script runs.
		String script = shadowOf(web(activity)).getLastEvaluatedJavascript();
		// Everything between the first '(' and the last ')' is wrapped in brackets and parsed as a
		// JSON array of the call's arguments: element 0 is the page handler's name and element 1
		// the data string.
		JSONArray args = JSON.parseArray("[" + script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')) + "]");
		assertEquals(handler, args.getString(0));
		// The data comes back as a string; callers parse it as JSON themselves.
		return args.getString(1);
	}

	static LoginResult.ResponseJsonBean user() {
		// Reads the login response that TestSupport.login cached under user_info, so the expected
		// URLs are not written into the tests.
		return CacheUtil.getObject("user_info", LoginResult.class).getResponse_json();
	}

	@Test
	public void statisticsPageGetsTheLoginsParametersAndCloses() {
		TestSupport.login("13800000001", "123456");
		WebActivity activity = open("statisticsHome");
		assertEquals(user().getStatisticsHomeUrl(), shadowOf(web(activity)).getLastLoadedUrl());
		// WillCallNetwork is the page's request; the app answers it by calling the page's
		// StatisticalNeedParam.
		pageCalls(activity, "WillCallNetwork", "");
		JSONObject sent = JSON.parseObject(appCalled(activity, "StatisticalNeedParam"));
		assertEquals("1", sent.getString("seller_id"));
		assertEquals("1", sent.getString("userid"));
		assertEquals(CacheUtil.getString("token"), sent.getString("token"));
		// The status bar height depends on the device, so only its presence is checked; user_role
		// is absent here but present in the size page's parameters below.
		assertTrue(sent.containsKey("statusBarHeight"));
		assertFalse(sent.containsKey("user_role"));
		// PublishRootBack from the page finishes the activity.
		pageCalls(activity, "PublishRootBack", "");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void commonProblemsPageLoadsAndCloses() {
		TestSupport.login("13800000001", "123456");
		WebActivity activity = open("normalEvent");
		assertEquals(user().getCommonProblemUrl(), shadowOf(web(activity)).getLastLoadedUrl());
		pageCalls(activity, "PublishRootBack", "");
		assertTrue(activity.isFinishing());
	}

	private static void touch(View view, int action, float x, float y) {
		// Event times and meta state are zero; the coordinates are relative to the view.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void floatingButtonDragsAndOpensTheSizePageWithTheRole() {
		TestSupport.login("13800000001", "123456");
		// Clears anything started during login, so the checks below see only what the floating
		// button starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// Creating the service adds the floating button to the window manager, and the button is
		// then read back as the first view the shadow window manager holds.
		ServiceController<FloatViewService> service = Robolectric.buildService(FloatViewService.class).create();
		WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
		FloatView button = (FloatView) ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().get(0);
		// Kept so the drag can be checked as a change in the window's x position.
		int startX = ((WindowManager.LayoutParams) button.getLayoutParams()).x;

		touch(button, MotionEvent.ACTION_DOWN, 10, 10);
		touch(button, MotionEvent.ACTION_MOVE, 110, 210);
		touch(button, MotionEvent.ACTION_UP, 110, 210);
		// The finger moved 100 pixels across, from x 10 to 110, and the window moves by the same
		// 100; the 200-pixel vertical move is not checked.
		assertEquals(startX + 100, ((WindowManager.LayoutParams) button.getLayoutParams()).x);
		// A press that moved before ACTION_UP counts as a drag and starts nothing.
		assertEquals(null, TestSupport.nextStarted());

		touch(button, MotionEvent.ACTION_DOWN, 10, 10);
		touch(button, MotionEvent.ACTION_UP, 10, 10);
		// A down and up at the same point is a tap, which starts WebActivity for the size page.
		Intent size = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("size", size.getStringExtra("webViewType"));

		WebActivity activity = open(size);
		// The size page loads a fixed address rather than one taken from the login response.
		assertEquals("https://image.shop.example/muse/select_size.html", shadowOf(web(activity)).getLastLoadedUrl());
		pageCalls(activity, "WillCallNetwork", "");
		JSONObject sent = JSON.parseObject(appCalled(activity, "StatisticalNeedParam"));
		// The size page's parameters add user_role, which is "0" for this login.
		assertEquals("0", sent.getString("user_role"));
		assertEquals("1", sent.getString("seller_id"));
		pageCalls(activity, "PublishRootBack", "");
		assertTrue(activity.isFinishing());

		// Destroying the service removes the button from the window manager.
		service.destroy();
		assertFalse(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().contains(button));
	}
}
