/*
 * Exercises the category screens against the stub server with a logged-in seller. CategoryActivity
 * lists categories after a leading add row and shows a one-time guide and a tip.
 * AddCategoryActivity and EditCategoryActivity change the list. ChooseSexCategoryActivity shows a
 * count per sex and opens CategoryActivity filtered through the intent it starts. Because loading
 * is asynchronous, every change is checked by opening a fresh CategoryActivity and waiting for its
 * rows before reading text.
 */
package com.talretix.perotshop.act.product;

import static com.talretix.perotshop.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.TestSupport;
import com.talretix.perotshop.view.DeleteItemCategoryView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

	/**
	 * Each test needs the server and a login before any screen loads its list.
	 */
	@Before
	public void setUp() {
		TestSupport.startServer();
		TestSupport.login("13800000001", "123456");
	}

	private static String text(RecyclerView list, int row, int id) {
		// Works only for rows the RecyclerView has already laid out; for any other position the
		// holder lookup returns null.
		return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
	}

	@Test
	public void browseCategoriesWithAddRowGuideAndTip() {
		CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
		RecyclerView list = activity.findViewById(R.id.recycleView);
		// Four adapter items are the add row plus three categories; the child count is checked as
		// well, so the rows are laid out before text() reads them.
		waitFor("categories", () -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);
		assertEquals("+ 添加分类", text(list, 0, R.id.addCategory));
		assertEquals("上衣", text(list, 1, R.id.categoryName));
		assertEquals("2件", text(list, 1, R.id.itemNum));

		View guide = activity.findViewById(R.id.guideRl);
		assertEquals(View.VISIBLE, guide.getVisibility());
		// Any touch on the guide hides it with GONE.
		guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.GONE, guide.getVisibility());
		activity.findViewById(R.id.close).performClick();
		// close hides the tip with INVISIBLE, so it keeps its space, while the guide goes GONE.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.RlTip).getVisibility());

		// Position 0 is the add row, so row 1 is the first category.
		list.findViewHolderForAdapterPosition(1).itemView.performClick();
		assertEquals("11", shadowOf(activity).getNextStartedActivity().getStringExtra("categoryId"));
		CategoryActivity again = Robolectric.buildActivity(CategoryActivity.class).setup().get();
		// The guide shows only once; a second CategoryActivity starts with it hidden.
		assertEquals(View.GONE, again.findViewById(R.id.guideRl).getVisibility());
	}

	private static void touch(View view, int action, float x, float y) {
		// Events carry the current uptime, and the looper is idled after each one so posted work
		// such as long-press checks and dialogs can run.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static void rename(View row, String name) {
		// A down and an up at the same point make a tap on the row, which opens the rename dialog;
		// that dialog is then read back as the latest dialog.
		touch(row, MotionEvent.ACTION_DOWN, 100, 20);
		touch(row, MotionEvent.ACTION_UP, 100, 20);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText)).setText(name);
		dialog.findViewById(R.id.confirm).performClick();
	}

	@Test
	public void addCategoryRefusesEmptyNameThenSaves() {
		AddCategoryActivity activity = Robolectric.buildActivity(AddCategoryActivity.class).setup().get();
		// Saving with an empty name only shows a toast and leaves the screen open.
		activity.findViewById(R.id.rightText).performClick();
		assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.categoryName)).setText("连衣裙");
		activity.findViewById(R.id.rightText).performClick();
		// The screen finishes once the server accepts the new category.
		waitFor("saved", activity::isFinishing);
		RecyclerView list = Robolectric.buildActivity(CategoryActivity.class).setup().get().findViewById(R.id.recycleView);
		// Five rows: the add row, three categories and the new one at the end.
		waitFor("new row", () -> list.getChildCount() == 5);
		assertEquals("连衣裙", text(list, 4, R.id.categoryName));
	}

	@Test
	public void editCategoriesRenameDeleteReorderAndSave() {
		EditCategoryActivity activity = Robolectric.buildActivity(EditCategoryActivity.class).setup().get();
		RecyclerView list = activity.findViewById(R.id.recycleView);
		// The edit list has no add row, so its three rows are the three categories.
		waitFor("rows", () -> list.getChildCount() == 3);
		View first = list.findViewHolderForAdapterPosition(0).itemView;
		// An empty name is refused, and so is a name another category already uses; both are
		// reported by toast, and only the third name is accepted.
		rename(first, "");
		assertEquals("分类名称不能为空", ShadowToast.getTextOfLatestToast());
		rename(first, "裤装");
		assertEquals("分类名称已存在", ShadowToast.getTextOfLatestToast());
		rename(first, "短袖");
		waitFor("renamed", () -> "短袖".equals(text(list, 0, R.id.itemText)));

		// drag the first row below the second by its move icon
		float x = list.getWidth() - 20;
		// The down lands near the right edge on the first row, and the long press on its move icon
		// starts the drag; moves in steps of 10 from y 20 to 90 carry the row past the second.
		touch(list, MotionEvent.ACTION_DOWN, x, 20);
		list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moveIcon).performLongClick();
		for (int y = 20; y <= 90; y += 10) {
			touch(list, MotionEvent.ACTION_MOVE, x, y);
		}
		touch(list, MotionEvent.ACTION_UP, x, 90);
		// After the drag the former second row is first.
		waitFor("moved", () -> "裤装".equals(text(list, 0, R.id.itemText)));

		View third = list.findViewHolderForAdapterPosition(2).itemView;
		DeleteItemCategoryView firstRow = (DeleteItemCategoryView) list.findViewHolderForAdapterPosition(0).itemView;
		firstRow.findViewById(R.id.deleteIcon).performClick();
		third.findViewById(R.id.deleteIcon).performClick();
		// Opening the delete on the third row closes the one already open on the first, so only
		// one row shows its delete at a time.
		assertEquals(false, firstRow.isOpen());
		// deleteView removes the third row; the save sends only the rows that are left, in their
		// new order.
		third.findViewById(R.id.deleteView).performClick();
		activity.findViewById(R.id.rightText).performClick();
		waitFor("saved", activity::isFinishing);

		RecyclerView shown = Robolectric.buildActivity(CategoryActivity.class).setup().get().findViewById(R.id.recycleView);
		// Three rows: the add row and the two remaining categories, in the order they were saved.
		waitFor("saved list", () -> shown.getChildCount() == 3);
		assertEquals("裤装", text(shown, 1, R.id.categoryName));
		assertEquals("短袖", text(shown, 2, R.id.categoryName));

		EditCategoryActivity leaving = Robolectric.buildActivity(EditCategoryActivity.class).setup().get();
		// Leaving through leftView asks for confirmation, and confirming finishes the screen.
		leaving.findViewById(R.id.leftView).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		assertEquals(true, leaving.isFinishing());
	}

	@Test
	public void sexCategoriesShowCountsAndOpenCategories() {
		ChooseSexCategoryActivity activity = Robolectric.buildActivity(ChooseSexCategoryActivity.class).setup().get();
		TextView man = activity.findViewById(R.id.manNum);
		// The counts arrive asynchronously, and the text stays empty until then.
		waitFor("counts", () -> man.getText().length() > 0);
		assertEquals("3件", man.getText().toString());
		assertEquals("3件", ((TextView) activity.findViewById(R.id.womanNum)).getText().toString());
		activity.findViewById(R.id.womanRl).performClick();
		// The intent started by womanRl carries the filter, so the new CategoryActivity lists only
		// that sex's categories.
		RecyclerView list = Robolectric.buildActivity(CategoryActivity.class, shadowOf(activity).getNextStartedActivity())
				.setup().get().findViewById(R.id.recycleView);
		waitFor("women's categories", () -> list.getChildCount() == 4);
		assertEquals("2件", text(list, 1, R.id.itemNum));
		assertEquals("0件", text(list, 2, R.id.itemNum));
	}
}
