/*
 * Tests the head-office shop list against StubServer. It opens a shop's statistics page, switches
 * shops on the page that is already open, and logs out. The paging test adds 42 shops to the
 * server's data before logging in, so the list has to load several pages.
 */
package com.talretix.perotshop.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talretix.perotshop.R;
import com.talretix.perotshop.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShopsListActivityTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	@Test
	public void headOfficeOpensAShopsStatisticsAndQuits() {
		TestSupport.login("13800000002", "123456");
		ShopsListActivity activity = Robolectric.buildActivity(ShopsListActivity.class).setup().get();
		RecyclerView list = activity.findViewById(R.id.recycleView);
		// The seeded data gives this account three rows, and the second row is the one checked.
		TestSupport.waitFor("shop list", () -> list.getChildCount() == 3);
		TextView shop = list.getChildAt(1).findViewById(R.id.text);
		assertEquals("徐汇店", shop.getText().toString());

		shop.performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals("shopsItem", page.getStringExtra("webViewType"));
		ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, page).setup();
		WebActivity web = controller.get();
		assertEquals(WebActivityTest.user().getStatisticsHomeUrl(), shadowOf(WebActivityTest.web(web)).getLastLoadedUrl());
		// The page asks with WillCallNetwork, and the app answers through StatisticalNeedParam,
		// whose seller_id is the clicked shop's id.
		WebActivityTest.pageCalls(web, "WillCallNetwork", "");
		assertEquals("3", JSON.parseObject(WebActivityTest.appCalled(web, "StatisticalNeedParam")).getString("seller_id"));
		// the open page is handed another shop
		list.getChildAt(2).findViewById(R.id.text).performClick();
		// The second click's intent goes to the WebActivity that is already open through
		// newIntent, so the same page now answers with the other shop's id.
		controller.newIntent(shadowOf(activity).getNextStartedActivity());
		WebActivityTest.pageCalls(web, "WillCallNetwork", "");
		assertEquals("4", JSON.parseObject(WebActivityTest.appCalled(web, "StatisticalNeedParam")).getString("seller_id"));
		WebActivityTest.pageCalls(web, "PublishRootBack", "");
		assertTrue(web.isFinishing());

		// The right-hand title text logs out: it opens LoginActivity and closes the list.
		activity.findViewById(R.id.rightText).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void scrollingToTheEndAppendsEachPageInOrder() {
		List<String> expected = new ArrayList<>(Arrays.asList("静安店", "徐汇店", "浦东店"));
		// The server's static data is edited in place after setUp's reset, so the added shops last
		// only until the next reset.
		JSONObject data = ReflectionHelpers.getStaticField(StubServer.class, "data");
		for (int i = 1; i <= 42; i++) {
			JSONObject shop = new JSONObject();
			shop.put("shops_id", String.valueOf(100 + i));
			shop.put("shops_name", "分店" + i);
			shop.put("head_id", "2");
			data.getJSONArray("shops").add(shop);
			expected.add("分店" + i);
		}
		TestSupport.login("13800000002", "123456");
		ShopsListActivity activity = Robolectric.buildActivity(ShopsListActivity.class).setup().get();
		RecyclerView list = activity.findViewById(R.id.recycleView);
		// 3 seeded shops plus 42 added make 45, loaded as pages of 20, 20 and 5. Rows must also be
		// laid out before scrolling can reach the end.
		TestSupport.waitFor("page 1", () -> activity.adapter.getItemCount() == 20 && list.getChildCount() > 0);
		// Scrolling far past the end is what triggers loading of the next page.
		list.scrollBy(0, 100000);
		TestSupport.waitFor("page 2", () -> activity.adapter.getItemCount() == 40);
		list.scrollBy(0, 100000);
		TestSupport.waitFor("page 3", () -> activity.adapter.getItemCount() == 45);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < 45; i++) {
			shown.add(activity.adapter.getShops().get(i).getShops_name());
		}
		// Order matters: the seeded shops come first, then the added ones in insertion order, with
		// no page repeated or skipped.
		assertEquals(expected, shown);
	}
}
