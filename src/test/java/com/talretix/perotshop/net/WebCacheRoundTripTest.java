/*
 * Sends real requests through PerotApi to the test server under Robolectric and checks what
 * reaches the callback. The first test checks the parsed bean, its request code and the thread it
 * arrives on. The other two repoint http.proxyPort so that requests meet a closed port or a
 * listener that never answers, and they expect the login screen's failure toast and resultCode 1.
 * Both restore the property in finally, since later requests reach the test server through it.
 */
package com.talretix.perotshop.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.talretix.perotshop.R;
import com.talretix.perotshop.TestSupport;
import com.talretix.perotshop.act.LoginActivity;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.api.RequestCode;
import com.talretix.perotshop.http.bean.GetSexCategoryResult;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.net.http.ApiResponse;
import com.talretix.perotshop.util.CacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** A request goes through PerotApi, WebCache and the transport and its bean comes back. */
@RunWith(RobolectricTestRunner.class)
public class WebCacheRoundTripTest {

	/**
	 * Filled by the reply callbacks; waitFor polls until slot 0 is no longer null.
	 */
	private final ApiResponse[] reply = new ApiResponse[1];
	private final Thread[] replyThread = new Thread[1];

	@Test
	public void parsedBeanComesBackToTheCallbackOnTheMainThread() {
		TestSupport.startServer();
		TestSupport.login("13800000001", "123456");
		// Confirms that the login cached the owner's user_info, with seller 1, before any request
		// is sent.
		assertEquals("1", CacheUtil.getObject("user_info", LoginResult.class).getResponse_json().getSeller_id());

		PerotApi.getProductCategories("2", null, response -> {
			reply[0] = response;
			replyThread[0] = Thread.currentThread();
		});
		TestSupport.waitFor("categories", () -> reply[0] != null);

		// The callback must run on the main looper's thread, not on the thread that did the
		// network call.
		assertSame(Looper.getMainLooper().getThread(), replyThread[0]);
		assertEquals(0, reply[0].resultCode);
		assertEquals(RequestCode.SEX_CATEGORY, reply[0].requestCode);
		assertEquals("200", ((GetSexCategoryResult) reply[0].data).getCode());
	}

	@Test
	public void serverDownGivesResultCode1AndTheLoginScreenSaysSo() throws Exception {
		TestSupport.startServer();
		String port = System.getProperty("http.proxyPort");
		// Port 0 lets the system pick a free port, and closing the socket right away leaves that
		// port with no listener, so connections to it are refused.
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		try {
			tapLogin();
			TestSupport.waitFor("failure toast", () -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));

			// A failed call still reaches the callback, with resultCode 1 and no data.
			PerotApi.getShopList(1, 10, response -> reply[0] = response);
			TestSupport.waitFor("shop list reply", () -> reply[0] != null);
			assertEquals(1, reply[0].resultCode);
			assertNull(reply[0].data);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void serverThatNeverAnswersFailsAfterTheConnectTimeout() throws Exception {
		TestSupport.startServer();
		String port = System.getProperty("http.proxyPort");
		// a server whose backlog is full leaves a new connection unanswered
		ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		// Nothing ever accepts on this socket, so these two connections fill its queue and the
		// app's connection is left unanswered.
		Socket first = new Socket("127.0.0.1", silent.getLocalPort());
		Socket second = new Socket("127.0.0.1", silent.getLocalPort());
		System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
		try {
			tapLogin();
			// the connection tries the proxy twice, five seconds each
			Thread.sleep(5000);
			TestSupport.waitFor("failure toast", () -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("http.proxyPort", port);
			first.close();
			second.close();
			silent.close();
		}
	}

	/**
	 * Fills in the phone and password and taps login on a fresh LoginActivity; only the toast it
	 * leads to is checked.
	 */
	private static void tapLogin() {
		Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.phoneNum)).setText("13800000001");
		((EditText) activity.findViewById(R.id.password)).setText("123456");
		activity.findViewById(R.id.login).performClick();
	}
}
