/*
 * Tests ModifyPhotoActivity, which takes picture paths and a category id, asks for attributes in a
 * dialog, and shows thumbnails with a CropView for the current picture. It uploads each picture's
 * crop to the stub server and finishes with RESULT_OK once all are sent. answer plays the screens
 * it starts for a result, LabelSetActivity and LinkGoodsActivity, and feeds their results back.
 * Uploads are checked through StubServer's static data and files maps, read by reflection. Label
 * history lasts beyond any one LabelSetActivity, so the last test builds several screens in turn.
 */
package com.talretix.perotshop.act.product;

import static com.talretix.perotshop.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talretix.perotshop.R;
import com.talretix.perotshop.TestSupport;
import com.talretix.perotshop.view.CropView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ModifyPhotoTest {

	private static String picture(String name) throws Exception {
		// Blank 120 by 160 JPEGs in external files, the storage that WRITE_EXTERNAL_STORAGE is
		// granted for.
		File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		out.close();
		return file.getAbsolutePath();
	}

	/** Runs the screen the activity asked for and hands its result back. */
	private static <T extends Activity> T answer(Activity from, Class<T> screen, java.util.function.Consumer<T> use) {
		// Takes the pending request, so each answer handles exactly one started screen, in the
		// order the screens were started.
		ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(screen.getName(), asked.intent.getComponent().getClassName());
		T opened = Robolectric.buildActivity(screen, asked.intent).setup().get();
		use.accept(opened);
		// The answered screen must have finished itself; its result code and intent are then
		// delivered to from as an activity result.
		assertTrue(opened.isFinishing());
		shadowOf(from).receiveResult(asked.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
		return opened;
	}

	@Test
	public void prepareLabelLinkAndUploadTwoPictures() throws Exception {
		TestSupport.startServer();
		TestSupport.login("13800000001", "123456");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ArrayList<String> paths = new ArrayList<>();
		paths.add(picture("one.jpg"));
		paths.add(picture("two.jpg"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPhotoActivity.class);
		intent.putExtra("categoryId", "13");
		intent.putStringArrayListExtra("choosedFilesPath", paths);
		ModifyPhotoActivity activity = Robolectric.buildActivity(ModifyPhotoActivity.class, intent).setup().get();

		// The attribute dialog opens as the screen starts; picking a sex, an age and a body type
		// and then confirming dismisses it.
		Dialog attributes = ShadowDialog.getLatestDialog();
		attributes.findViewById(R.id.woman).performClick();
		((CheckBox) ((ViewGroup) attributes.findViewById(R.id.age)).getChildAt(0)).setChecked(true);
		((CheckBox) ((ViewGroup) attributes.findViewById(R.id.bodyType)).getChildAt(2)).setChecked(true);
		attributes.findViewById(R.id.confirm).performClick();
		assertTrue(!attributes.isShowing());

		RecyclerView thumbnails = activity.findViewById(R.id.recycleView);
		CropView crop = activity.findViewById(R.id.cropView);
		waitFor("thumbnails", () -> thumbnails.getChildCount() == 2);
		// Tapping a thumbnail makes its picture current in the crop view: index 1 is the second
		// picture. The first is selected again so the label and the link go to it.
		thumbnails.getChildAt(1).findViewById(R.id.imageView).performClick();
		assertEquals(1, crop.getData().getIndex());
		thumbnails.getChildAt(0).findViewById(R.id.imageView).performClick();

		((ViewGroup) activity.findViewById(R.id.labelView)).getChildAt(0).performClick();
		// LabelSetActivity is started for a result, and the label it saves is stored on the
		// current picture's data.
		answer(activity, LabelSetActivity.class, labels -> {
			((EditText) labels.findViewById(R.id.label)).setText("新款");
			labels.findViewById(R.id.rightText).performClick();
		});
		assertEquals("新款", crop.getData().getLabels());
		activity.findViewById(R.id.link_goods).performClick();
		answer(activity, LinkGoodsActivity.class, link -> {
			RecyclerView mall = link.findViewById(R.id.recycleView);
			// Once the mall has loaded five rows, the second row's item is linked and its title is
			// shown on return.
			waitFor("mall", () -> mall.getChildCount() == 5);
			mall.getChildAt(1).findViewById(R.id.item).performClick();
			link.findViewById(R.id.rightText).performClick();
		});
		assertEquals("高腰直筒牛仔裤", ((TextView) activity.findViewById(R.id.linkTitle)).getText().toString());

		// the crop box dragged by its middle past the left edge and back keeps its size
		int w = crop.getWidth(), h = crop.getHeight();
		// The box starts between w/4 and 3w/4. Dragging it by the middle to x 0 and back to w/2
		// restores it, so the uploaded cut is w*3/4 - w/4 wide; for example, w 400 gives 300 - 100
		// = 200.
		for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, w / 2}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_MOVE, w / 2}})
			crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], step[1], h / 2, 0));
		activity.findViewById(R.id.rightText).performClick();
		// A finished upload moves the crop view on to the next picture, index 1.
		waitFor("first uploaded", () -> crop.getData().getIndex() == 1);
		JSONObject data = ReflectionHelpers.getStaticField(StubServer.class, "data");
		Map<String, byte[]> files = ReflectionHelpers.getStaticField(StubServer.class, "files");
		// The first product's img_cut_url is the key under which the uploaded bytes sit in files.
		byte[] cut = files.get(data.getJSONArray("products").getJSONObject(0).getString("img_cut_url"));
		BitmapFactory.Options size = new BitmapFactory.Options();
		// Decodes bounds only, so the width is read without decoding pixels.
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(cut, 0, cut.length, size);
		assertEquals(w * 3 / 4 - w / 4, size.outWidth);
		// An uploaded thumbnail shows finishedView, and saving it again is refused with a toast
		// instead of uploading twice.
		assertEquals(View.VISIBLE, thumbnails.getChildAt(0).findViewById(R.id.finishedView).getVisibility());
		thumbnails.getChildAt(0).findViewById(R.id.imageView).performClick();
		activity.findViewById(R.id.rightText).performClick();
		assertEquals("该图片已经上传", ShadowToast.getTextOfLatestToast());
		thumbnails.getChildAt(1).findViewById(R.id.imageView).performClick();
		activity.findViewById(R.id.rightText).performClick();
		// The screen finishes with RESULT_OK only after the last picture is uploaded.
		waitFor("all uploaded", activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

		Intent goods = new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class);
		goods.putExtra("categoryId", "13");
		RecyclerView grid = Robolectric.buildActivity(GoodsActivity.class, goods).setup().get().findViewById(R.id.recycleView);
		// Waits for the grid count of 4 that the two uploads into category 13 bring.
		waitFor("category shows them", () -> grid.getAdapter().getItemCount() == 4);
	}

	/** Logs in and opens the screen on one new picture for the category. */
	private static ModifyPhotoActivity openOnePicture(String categoryId, String name) throws Exception {
		TestSupport.startServer();
		TestSupport.login("13800000001", "123456");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ArrayList<String> paths = new ArrayList<>();
		paths.add(picture(name));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPhotoActivity.class);
		intent.putExtra("categoryId", categoryId);
		intent.putStringArrayListExtra("choosedFilesPath", paths);
		return Robolectric.buildActivity(ModifyPhotoActivity.class, intent).setup().get();
	}

	@Test
	public void refusedUploadLeavesThePicturePending() throws Exception {
		// The server refuses category 99; the refusal toast is shown, the picture stays pending
		// with isUpload 1, and the screen stays open.
		ModifyPhotoActivity activity = openOnePicture("99", "lost.jpg");
		activity.findViewById(R.id.rightText).performClick();
		waitFor("refused", () -> "分类不存在".equals(ShadowToast.getTextOfLatestToast()));
		CropView crop = activity.findViewById(R.id.cropView);
		assertEquals(1, crop.getData().getIsUpload());
		assertTrue(!activity.isFinishing());
		// leftView still closes the screen while the picture is pending.
		activity.findViewById(R.id.leftView).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void boxWithItsLeftEdgeDraggedOntoItsRightEdgeStillUploads() throws Exception {
		ModifyPhotoActivity activity = openOnePicture("13", "narrow.jpg");
		CropView crop = activity.findViewById(R.id.cropView);
		// The down lands at the box's left edge, w/4, and the move ends at its right edge, 3w/4,
		// on the middle line.
		int left = crop.getWidth() / 4, right = crop.getWidth() * 3 / 4, y = crop.getHeight() / 2;
		crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left, y, 0));
		crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, right, y, 0));
		crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, right, y, 0));
		activity.findViewById(R.id.rightText).performClick();
		waitFor("uploaded", activity::isFinishing);
	}

	private static LabelSetActivity saveLabel(String label) {
		// visible() attaches the window, so rows get real widths for the swipe touches.
		LabelSetActivity screen = Robolectric.buildActivity(LabelSetActivity.class).setup().visible().get();
		// A null label only opens the screen, so history can be read without saving.
		if (label != null) {
			screen.labelInput.setText(label);
			screen.findViewById(R.id.rightText).performClick();
		}
		return screen;
	}

	private static List<String> history(LabelSetActivity screen) {
		// Runs 500 ms of looper time so the history list has laid out after any pending work.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		RecyclerView list = screen.findViewById(R.id.historyList);
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			labels.add(((TextView) list.getChildAt(i).findViewById(R.id.account)).getText().toString());
		}
		return labels;
	}

	@Test
	public void swipedHistoryLabelStaysOpenAndIsDeleted() {
		saveLabel("新款");
		saveLabel("百搭");
		LabelSetActivity screen = saveLabel(null);
		// History lists labels in the order they were saved and carries over to a new screen.
		assertEquals(Arrays.asList("新款", "百搭"), history(screen));
		View row = ((RecyclerView) screen.findViewById(R.id.historyList)).getChildAt(0);
		int width = row.getWidth();
		// The first touch swipes the row open, and it stays open after the looper idles; the
		// second touch, near the row's right end, deletes the label.
		TestSupport.touch(row, width - 100, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		TestSupport.touch(row, width - 10, width - 10);
		assertEquals(Arrays.asList("百搭"), history(screen));
		// Tapping a history row copies its label into the input.
		TestSupport.touch(((RecyclerView) screen.findViewById(R.id.historyList)).getChildAt(0), 10, 10);
		assertEquals("百搭", screen.labelInput.getText().toString());
		// The deletion carries over to a new screen.
		assertEquals(Arrays.asList("百搭"), history(saveLabel(null)));
	}
}
