/*
 * Exercises the clerk list and the two screens each row opens, a clerk's outfit detail and the
 * member assignment screen, against the stub server. Before each test it logs in and waits for the
 * first clerk row to be bound. Some tests grow the server's seed data by writing into StubServer's
 * static data object, which changes what later requests in that test return. Paging is checked by
 * scrolling far past the end and watching the adapter count step through 50, 100 and then the 110
 * total.
 */
package com.talretix.perotshop.act.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talretix.perotshop.R;
import com.talretix.perotshop.TestSupport;
import com.talretix.perotshop.http.bean.VipListResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Clerks: the list, a clerk's recommended outfits, and handing members to a clerk. */
@RunWith(RobolectricTestRunner.class)
public class ClerkTest {
	/**
	 * Built with visible() so the RecyclerView lays out and binds its rows.
	 */
	private Activity clerks;

	@Before
	public void openClerkList() {
		TestSupport.startServer();
		TestSupport.login("13800000001", "123456");
		clerks = Robolectric.buildActivity(ClerkListActivity.class).setup().visible().get();
		TestSupport.waitFor("clerks", () -> row(clerks, 0) != null);
	}

	/**
	 * Returns the bound item view at that adapter position, or null while it is not laid out yet;
	 * the waits poll on that null.
	 */
	private static View row(Activity activity, int position) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		RecyclerView.ViewHolder holder = ((RecyclerView) activity.findViewById(R.id.recycleView)).findViewHolderForAdapterPosition(position);
		return holder == null ? null : holder.itemView;
	}

	/**
	 * Asserts the intent targets the expected class before building it, so wrong navigation fails
	 * here with a clear message.
	 */
	private static <T extends Activity> T open(Intent intent, Class<T> cls) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().visible().get();
	}

	/**
	 * The wmi_id of each member the adapter reports as selected, in the adapter's order.
	 */
	private static List<Integer> selected(ClerkManagerActivity screen) {
		List<Integer> ids = new ArrayList<>();
		for (VipListResult.ResponseJsonBean.DataBean member : screen.adapter.getSelectedData()) {
			ids.add(member.getWmi_id());
		}
		return ids;
	}

	@Test
	public void clerkDetailShowsTheOutfitsOrTheEmptyView() {
		assertEquals("王店员", ((TextView) row(clerks, 0).findViewById(R.id.clerkName)).getText().toString());
		row(clerks, 0).findViewById(R.id.detailBtn).performClick();
		ClerkDetailActivity detail = open(shadowOf(clerks).getNextStartedActivity(), ClerkDetailActivity.class);
		TestSupport.waitFor("outfits", () -> detail.findViewById(R.id.clerk_detail).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, detail.findViewById(R.id.empty).getVisibility());
		// Three outfits come from the seed data, and row 1's label puts a view count and a time on
		// two lines.
		assertEquals(3, detail.adapter.getItemCount());
		assertEquals("观看次数：5次\n2024-03-04 14:10", ((TextView) row(detail, 1).findViewById(R.id.times)).getText().toString());

		// Clerk 99 is expected to have no outfits.
		ClerkDetailActivity none = open(new Intent(clerks, ClerkDetailActivity.class).putExtra("clerk_id", 99), ClerkDetailActivity.class);
		// An empty reply changes nothing the test could poll on, so it waits one fixed second
		// before checking the empty view.
		long replied = System.currentTimeMillis() + 1000;
		TestSupport.waitFor("empty reply", () -> System.currentTimeMillis() > replied);
		assertEquals(View.VISIBLE, none.findViewById(R.id.empty).getVisibility());
		assertEquals(View.GONE, none.findViewById(R.id.clerk_detail).getVisibility());
	}

	@Test
	public void scrollingAClerksOutfitsToTheEndLoadsEachNextPage() {
		// The list is live, so appending here changes later replies. Ids 500 to 606 add 107
		// outfits, giving 110 with the three seeded ones: 50 + 50 + 10.
		JSONObject data = ReflectionHelpers.getStaticField(StubServer.class, "data");
		for (int id = 500; id < 607; id++) {
			JSONObject outfit = new JSONObject();
			outfit.put("outfit_id", String.valueOf(id));
			outfit.put("seller_id", "1");
			outfit.put("userid", "3");
			outfit.put("outfit_url", "http://image.shop.example/ImageService/files/seed/green.png");
			outfit.put("outfit_count", 0);
			outfit.put("outfit_recommend_time", "2024-03-01 10:00");
			data.getJSONArray("outfits").add(outfit);
		}
		row(clerks, 0).findViewById(R.id.detailBtn).performClick();
		ClerkDetailActivity detail = open(shadowOf(clerks).getNextStartedActivity(), ClerkDetailActivity.class);
		NestedScrollView scroll = detail.findViewById(R.id.clerk_detail);
		// Row 49 being bound shows the whole first page of 50 is laid out.
		TestSupport.waitFor("page 1", () -> row(detail, 49) != null);
		// Scrolling 100000 px reaches the end of the NestedScrollView, which loads the next page:
		// 100 after this scroll, 110 after the next.
		scroll.scrollBy(0, 100000);
		TestSupport.waitFor("page 2", () -> detail.adapter.getItemCount() == 100 && row(detail, 99) != null);
		scroll.scrollBy(0, 100000);
		TestSupport.waitFor("page 3", () -> detail.adapter.getItemCount() == 110);
	}

	@Test
	public void tickedMembersAreHandedToTheClerkAndStayTicked() {
		row(clerks, 0).findViewById(R.id.managerBtn).performClick();
		// Kept so the same intent can reopen the screen after saving.
		Intent toManager = shadowOf(clerks).getNextStartedActivity();
		ClerkManagerActivity manager = open(toManager, ClerkManagerActivity.class);
		TestSupport.waitFor("members", () -> row(manager, 5) != null);
		assertEquals("陈静", ((TextView) row(manager, 2).findViewById(R.id.userName)).getText().toString());
		// Members 1001 and 1002 start out assigned to this clerk and show as ticked.
		assertEquals(Arrays.asList(1001, 1002), selected(manager));

		// Ticks rows 2 and 3, then taps the title-bar action and confirms the dialog, which saves
		// and closes the screen.
		row(manager, 2).findViewById(R.id.checkBtn).performClick();
		row(manager, 3).findViewById(R.id.checkBtn).performClick();
		manager.findViewById(R.id.rightText).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.confirm).performClick();
		TestSupport.waitFor("saved", manager::isFinishing);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

		ClerkManagerActivity reopened = open(toManager, ClerkManagerActivity.class);
		TestSupport.waitFor("members again", () -> row(reopened, 5) != null);
		// The two new members are held alongside the original two after reopening.
		assertEquals(Arrays.asList(1001, 1002, 1003, 1004), selected(reopened));
		assertTrue(row(reopened, 4).findViewById(R.id.clerkName).getVisibility() != View.VISIBLE);
	}

	@Test
	public void everyPageOfMembersStaysShownAndHeldOnSave() {
		// Members 1007 to 1110 bring the list to 110. Ids ending in 0 get clerk_id 3: for example
		// 1010 is assigned and 1011 is not.
		JSONObject data = ReflectionHelpers.getStaticField(StubServer.class, "data");
		for (int id = 1007; id <= 1110; id++) {
			JSONObject member = new JSONObject();
			member.put("wmi_id", id);
			member.put("seller_id", "1");
			member.put("wmi_name", "会员" + id);
			member.put("clerk_id", id % 10 == 0 ? "3" : "");
			data.getJSONArray("members").add(member);
		}
		row(clerks, 0).findViewById(R.id.managerBtn).performClick();
		ClerkManagerActivity manager = open(shadowOf(clerks).getNextStartedActivity(), ClerkManagerActivity.class);
		RecyclerView list = manager.findViewById(R.id.recycleView);
		TestSupport.waitFor("page 1", () -> manager.adapter.getItemCount() == 50 && row(manager, 0) != null);
		list.scrollBy(0, 100000);
		TestSupport.waitFor("page 2", () -> manager.adapter.getItemCount() == 100);
		list.scrollBy(0, 100000);
		TestSupport.waitFor("page 3", () -> manager.adapter.getItemCount() == 110);
		list.scrollBy(0, 100000);
		// The fourth scroll gets an empty page with nothing to poll on, so the test waits one
		// fixed second and checks the count stayed at 110.
		long replied = System.currentTimeMillis() + 1000;
		TestSupport.waitFor("empty page 4", () -> System.currentTimeMillis() > replied);
		assertEquals(110, manager.adapter.getItemCount());

		// Position 108 is expected to be member 1109, which appears in the held list below.
		row(manager, 108).findViewById(R.id.checkBtn).performClick();
		manager.findViewById(R.id.rightText).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		TestSupport.waitFor("saved", manager::isFinishing);
		List<Integer> held = new ArrayList<>();
		// Reads the server's data directly and collects every member with clerk_id 3, in insertion
		// order.
		for (Object member : data.getJSONArray("members")) {
			if ("3".equals(((JSONObject) member).getString("clerk_id"))) {
				held.add(((JSONObject) member).getInteger("wmi_id"));
			}
		}
		// 1010 to 1050 sit on page 1, 1060 to 1100 on page 2, and 1109 and 1110 on page 3, so
		// assignments on every page survive the save.
		assertEquals(Arrays.asList(1001, 1002, 1010, 1020, 1030, 1040, 1050, 1060, 1070, 1080, 1090, 1100, 1109, 1110), held);
	}
}
