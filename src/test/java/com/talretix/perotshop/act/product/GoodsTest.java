/*
 * Tests the goods screens against the stub server with a logged-in seller. GoodsActivity pages and
 * filters a category's goods, and its add cell starts either the camera or PhotoChooseActivity.
 * PhotoChooseActivity lists photos served by the nested Photos provider and hands the chosen ones
 * to ModifyPhotoActivity, and GoodsDeleteActivity removes the goods a user selects. Data is seeded
 * either through PerotApi.uploadProduct or by writing straight into StubServer's static data
 * through reflection. The photo tests write real JPEG files because the screens decode them, and
 * Photos.paths must be set before a screen queries the provider.
 */
package com.talretix.perotshop.act.product;

import static com.talretix.perotshop.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talretix.perotshop.R;
import com.talretix.perotshop.TestSupport;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.http.bean.PostImageResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

	/** FileProvider keeps its roots in a static map, which would still hold an earlier test's folders. */
	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		TestSupport.login("13800000001", "123456");
		// Granting camera and storage up front lets the screens go straight to the camera and the
		// photo list.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private static <T extends Activity> T open(Class<T> screen, String categoryId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("categoryId", categoryId);
		// Every screen opened here gets an empty map extra alongside the category id.
		intent.putExtra("map", new HashMap<String, String>());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void pick(View menu, int index, int option) {
		((ViewGroup) ((ViewGroup) menu).getChildAt(0)).getChildAt(index).performClick();
		((ListView) ((ViewGroup) ((ViewGroup) menu).getChildAt(1)).getChildAt(1 + index)).performItemClick(null, option, 0);
	}

	@Test
	public void browseGoodsPageByPageAndFilter() {
		HashMap<String, String> list = new HashMap<>();
		list.put("p.jpg", "http://image.shop.example/p.jpg");
		PostImageResult images = new PostImageResult();
		images.setList(list);
		// Eighteen goods are uploaded one at a time into category 12, each waiting for its
		// callback, so the server holds all of them before the grid loads.
		for (int i = 0; i < 18; i++) {
			final boolean[] done = { false };
			PerotApi.uploadProduct("/p.jpg", "", "/c.jpg", "12", images, "0,1", "0,1,0", "0,1,0", "", "", r -> done[0] = true);
			waitFor("seeded", () -> done[0]);
		}
		open(GoodsActivity.class, "");
		GoodsActivity activity = open(GoodsActivity.class, "12");
		RecyclerView grid = activity.findViewById(R.id.recycleView);
		// The first load gives 19 adapter items rather than one per seeded product; scrolling far
		// down loads the next page, and the count reaches 20.
		waitFor("first page", () -> grid.getAdapter().getItemCount() == 19 && grid.getChildCount() > 0);
		grid.scrollBy(0, 5000);
		waitFor("second page", () -> grid.getAdapter().getItemCount() == 20);

		View menu = activity.findViewById(R.id.dropDownMenu);
		View empty = activity.findViewById(R.id.notHaveProduct);
		// Tab 0 option 1 narrows the grid to 2 items, and option 0 clears the filter back to the
		// first page's 19.
		pick(menu, 0, 1);
		waitFor("men", () -> grid.getAdapter().getItemCount() == 2);
		pick(menu, 0, 0);
		waitFor("all again", () -> grid.getAdapter().getItemCount() == 19);
		pick(menu, 0, 1);
		waitFor("men again", () -> grid.getAdapter().getItemCount() == 2);
		pick(menu, 2, 1);
		// Tab 2 option 1 matches nothing and shows the empty view; option 3 matches again and
		// hides it.
		waitFor("slim men: none", () -> empty.getVisibility() == View.VISIBLE);
		pick(menu, 2, 3);
		waitFor("fat men", () -> grid.getAdapter().getItemCount() == 2 && empty.getVisibility() == View.GONE);
		pick(menu, 1, 2);
		waitFor("fat men of 30-40: none", () -> empty.getVisibility() == View.VISIBLE);
		// Even with nothing matched the adapter still holds one item, so emptiness is read from
		// notHaveProduct rather than from the count.
		assertEquals(1, grid.getAdapter().getItemCount());
	}

	/**
	 * Serves the media authority in these tests: every query returns one row in a single DATA
	 * column for each entry in paths, whatever the selection, projection or order.
	 */
	public static class Photos extends ContentProvider {
		/**
		 * Set by each test before a chooser queries; query iterates over it, so a null value would
		 * throw.
		 */
		static String[] paths;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.MediaColumns.DATA });
			for (String path : paths) {
				cursor.addRow(new Object[] { path });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void addPicturesByCameraOrChosenPhotos() throws Exception {
		GoodsActivity activity = open(GoodsActivity.class, "11");
		RecyclerView grid = activity.findViewById(R.id.recycleView);
		waitFor("grid", () -> grid.getChildCount() == 3);
		// one full row of three: no spacing below the last row
		assertEquals(0, grid.getLayoutManager().getBottomDecorationHeight(grid.getChildAt(2)));
		// Position 0 is the add cell, which opens a dialog offering the camera or the photo
		// chooser.
		grid.getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.takePic).performClick();
		waitFor("camera", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The output is a content URI, so the camera writes through a provider and not to a raw
		// file path.
		assertEquals("content", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
		// RESULT_OK arrives with no data, so the app uses the file it passed as EXTRA_OUTPUT and
		// opens ModifyPhotoActivity with that file's path.
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		Intent modify = shadowOf(activity).getNextStartedActivity();
		assertEquals(ModifyPhotoActivity.class.getName(), modify.getComponent().getClassName());
		assertTrue(modify.getStringArrayListExtra("choosedFilesPath").get(0).endsWith(".jpg"));

		grid.getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.choosePhoto).performClick();
		waitFor("chooser", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent choose = shadowOf(activity).getNextStartedActivity();
		// The chooser receives the category id, which it passes on to the next screen.
		assertEquals("11", choose.getStringExtra("categoryId"));

		// Ten real 40 by 40 JPEGs, one more than the chooser accepts.
		Photos.paths = new String[10];
		for (int i = 0; i < 10; i++) {
			File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + i + ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
			Photos.paths[i] = file.getAbsolutePath();
		}
		// Registered before the chooser is built, so the chooser's first query reaches Photos.
		Robolectric.setupContentProvider(Photos.class, "media");
		PhotoChooseActivity chooser = Robolectric.buildActivity(PhotoChooseActivity.class, choose).setup().get();
		RecyclerView photos = chooser.findViewById(R.id.recycleView);
		// Waits until all ten are laid out, because performClick needs the child views.
		waitFor("photos", () -> photos.getAdapter().getItemCount() == 10 && photos.getChildCount() == 10);
		for (int i = 0; i < 10; i++) {
			photos.getChildAt(i).performClick();
		}
		// The tenth click is refused with a toast, and nine photos stay selected.
		assertEquals("最多一次上传九个", ShadowToast.getTextOfLatestToast());
		// rightText drops the selection, so the two clicks below leave exactly two photos chosen,
		// which is the count checked at the end.
		chooser.findViewById(R.id.rightText).performClick();
		photos.getChildAt(0).performClick();
		photos.getChildAt(1).performClick();

		ConnectivityManager network = (ConnectivityManager) chooser.getSystemService(ConnectivityManager.class);
		// With no active network the upload only shows a dialog.
		shadowOf(network).setActiveNetworkInfo(null);
		chooser.findViewById(R.id.uploadBtn).performClick();
		assertEquals("无网络,请联网", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tipContent)).getText().toString());
		// A connected mobile network asks for confirmation before uploading; confirming opens
		// ModifyPhotoActivity with the chosen paths.
		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		chooser.findViewById(R.id.uploadBtn).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确认使用移动联网上传?", ((TextView) confirm.findViewById(R.id.tipContent)).getText().toString());
		confirm.findViewById(R.id.confirm).performClick();
		Intent next = shadowOf(chooser).getNextStartedActivity();
		assertEquals(ModifyPhotoActivity.class.getName(), next.getComponent().getClassName());
		ArrayList<String> chosen = next.getStringArrayListExtra("choosedFilesPath");
		assertEquals(2, chosen.size());
	}

	@Test
	public void photosOfTheSameNameInTwoFoldersEachShowTheirOwnPicture() throws Exception {
		Robolectric.setupContentProvider(Photos.class, "media");
		Application app = RuntimeEnvironment.getApplication();
		File cache = app.getCacheDir();
		// A fixed seed makes the noisy pictures the same on every run. On the first pass each
		// pixel has red between 200 and 255 and green and blue under 50; on the second pass blue
		// is the strong channel.
		Random random = new Random(1);
		for (int blue = 0; blue < 2; blue++) {
			Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
			for (int i = 0; i < 200 * 200; i++) {
				int strong = 200 + random.nextInt(56), weak = random.nextInt(50);
				picture.setPixel(i % 200, i / 200, blue == 0 ? Color.rgb(strong, weak, weak) : Color.rgb(weak, weak, strong));
			}
			// Both files are named same.jpg but sit in different folders, so the blue picture
			// shows only if the two are told apart by more than the file name.
			File file = new File(blue == 0 ? app.getFilesDir() : app.getExternalFilesDir(null), "same.jpg");
			FileOutputStream out = new FileOutputStream(file);
			picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
			Photos.paths = new String[] { file.getAbsolutePath() };
			// the first photo's thumbnail is kept before the second, of the same name, is shown
			int kept = cache.list().length;
			RecyclerView photos = Robolectric.buildActivity(PhotoChooseActivity.class).setup().get().findViewById(R.id.recycleView);
			waitFor("photo", () -> photos.getChildCount() == 1);
			ImageView view = (ImageView) ((ViewGroup) photos.getChildAt(0)).getChildAt(0);
			waitFor("picture", () -> view.getDrawable() != null);
			// Pixel (10,10) is sampled: red must dominate on the first pass and blue on the
			// second.
			int shown = ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(10, 10);
			assertEquals(blue == 1, Color.blue(shown) > Color.red(shown));
			// Waits until the thumbnail is written to the cache, so the second pass runs while the
			// first picture's thumbnail is present.
			waitFor("thumbnail kept", () -> cache.list().length > kept);
		}
	}

	@Test
	public void deleteSelectedGoodsThenCancel() {
		GoodsDeleteActivity activity = open(GoodsDeleteActivity.class, "11");
		RecyclerView grid = activity.findViewById(R.id.recycleView);
		waitFor("goods", () -> grid.getChildCount() == 2);
		activity.findViewById(R.id.deleteBtn).performClick();
		// Delete with nothing selected only shows a toast.
		assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());
		grid.getChildAt(0).performClick();
		activity.findViewById(R.id.deleteBtn).performClick();
		// Clicking a cell selects it, and the delete removes it once the server answers.
		waitFor("deleted", () -> grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1);
		grid.getChildAt(0).performClick();
		// rightText finishes the screen without deleting the second selection, so reopening still
		// shows one good.
		activity.findViewById(R.id.rightText).performClick();
		assertTrue(activity.isFinishing());
		GoodsDeleteActivity again = open(GoodsDeleteActivity.class, "11");
		waitFor("kept", () -> ((RecyclerView) again.findViewById(R.id.recycleView)).getChildCount() == 1);
	}

	@Test
	public void deletingTwoGoodsRemovesBothWhateverTheirIdsAndPlaces() {
		// Eleven goods go straight into the server's data for category 13, with ids 301, 402 to
		// 4010, and 30; the first and last ids, 301 and 30, share leading digits.
		JSONArray products = ((JSONObject) ReflectionHelpers.getStaticField(StubServer.class, "data")).getJSONArray("products");
		for (int i = 1; i <= 11; i++) {
			JSONObject product = new JSONObject();
			product.put("products_id", i == 1 ? "301" : i == 11 ? "30" : "40" + i);
			product.put("seller_id", "1");
			product.put("category_id", 13);
			products.add(product);
		}
		GoodsDeleteActivity activity = open(GoodsDeleteActivity.class, "13");
		RecyclerView grid = activity.findViewById(R.id.recycleView);
		// Eleven goods give twelve adapter items, so the grid holds one item more than the goods.
		waitFor("goods", () -> grid.getAdapter().getItemCount() == 12 && grid.getChildCount() > 0);
		// Positions 1 and 11 are the first and last goods added, ids 301 and 30; each is scrolled
		// into view before its click so its holder exists.
		for (int position : new int[] { 1, 11 }) {
			grid.scrollToPosition(position);
			waitFor("row " + position, () -> grid.findViewHolderForAdapterPosition(position) != null);
			grid.findViewHolderForAdapterPosition(position).itemView.performClick();
		}
		activity.findViewById(R.id.deleteBtn).performClick();
		// Both goods are removed, which takes the count from 12 to 10.
		waitFor("both deleted", () -> grid.getAdapter().getItemCount() == 10);
	}

	@Test
	public void uploadManagerShowsTenPlaceholders() {
		RecyclerView grid = Robolectric.buildActivity(com.talretix.perotshop.act.upload.UploadManagerActivity.class)
				.setup().get().findViewById(R.id.recyclerView);
		waitFor("grid", () -> grid.getChildCount() > 0);
		// The grid holds ten cells even though nothing has been queued for upload.
		assertEquals(10, grid.getAdapter().getItemCount());
	}
}
