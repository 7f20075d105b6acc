package com.talretix.perotshop.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talretix.perotshop.R;
import com.talretix.perotshop.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
		TestSupport.waitFor("shop list", () -> list.getChildCount() == 3);
		TextView shop = list.getChildAt(1).findViewById(R.id.text);
		assertEquals("徐汇店", shop.getText().toString());

		shop.performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals("shopsItem", page.getStringExtra("webViewType"));
		WebActivity web = WebActivityTest.open(page);
		assertEquals(WebActivityTest.user().getStatisticsHomeUrl(), shadowOf(WebActivityTest.web(web)).getLastLoadedUrl());
		WebActivityTest.pageCalls(web, "WillCallNetwork", "");
		assertEquals("3", JSON.parseObject(WebActivityTest.appCalled(web, "StatisticalNeedParam")).getString("seller_id"));
		WebActivityTest.pageCalls(web, "PublishRootBack", "");
		assertTrue(web.isFinishing());

		activity.findViewById(R.id.rightText).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
