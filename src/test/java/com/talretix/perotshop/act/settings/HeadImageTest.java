/*
 * Walks the head-image flow of the profile screen. The upload dialog offers a gallery chooser and
 * a camera capture; a camera result goes to CutImageActivity for cropping, and the cropped file
 * then replaces the head image URL in the cached login and on the server. Results between screens
 * are fed in by hand with receiveResult, in the order the app expects: capture, then crop. A
 * second test makes the crop's output directory unwritable and checks that the crop screen cancels
 * rather than reporting success.
 */
package com.talretix.perotshop.act.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.talretix.perotshop.R;
import com.talretix.perotshop.TestSupport;
import com.talretix.perotshop.http.bean.LoginResult;
import com.talretix.perotshop.util.CacheUtil;
import com.talretix.perotshop.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Head image: permission, camera or gallery, crop, upload, shown and saved. */
@RunWith(RobolectricTestRunner.class)
public class HeadImageTest {

	/**
	 * Draws a solid red 400 by 300 bitmap and writes it as PNG, so the crop screen has a real
	 * decodable image.
	 */
	private static void writePicture(File file) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * The head image URL in the cached login result; the first test waits for it to change after
	 * the crop is returned.
	 */
	private static String headImage() {
		return CacheUtil.getObject("user_info", LoginResult.class).getResponse_json().getHeadimage();
	}

	/**
	 * Opens the upload dialog, taps one option and returns the intent that choice started for a
	 * result.
	 */
	private static Intent chooseInUploadDialog(PersonInfoActivity profile, int choice) {
		profile.findViewById(R.id.headRl).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(choice).performClick();
		return shadowOf(profile).peekNextStartedActivityForResult().intent;
	}

	@Test
	public void cameraPictureIsCroppedUploadedShownAndSaved() throws Exception {
		TestSupport.startServer();
		TestSupport.login("13800000001", "123456");
		String before = headImage();
		// Both permissions are granted up front, so the dialog choices go straight to the pickers.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		PersonInfoActivity profile = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();

		Intent gallery = chooseInUploadDialog(profile, R.id.choosePhoto);
		assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
		assertEquals(Intent.ACTION_PICK, ((Intent) gallery.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

		Intent capture = chooseInUploadDialog(profile, R.id.takePic);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera is given a content URI under the app's FileProvider authority rather than a
		// file URI.
		assertEquals("com.talretix.perotshop.fileProvider", output.getAuthority());
		// The picture is written to photoFile, where the capture was told to save, before the
		// result arrives; the data intent is null, as with a camera that wrote to EXTRA_OUTPUT.
		writePicture(profile.photoFile);
		ShadowActivity shadow = shadowOf(profile);
		shadow.receiveResult(capture, Activity.RESULT_OK, null);

		Intent crop = shadow.getNextStartedActivityForResult().intent;
		assertEquals(CutImageActivity.class.getName(), crop.getComponent().getClassName());
		// The crop screen receives the file URI of photoFile.
		assertEquals(Uri.fromFile(profile.photoFile), crop.getData());
		CutImageActivity cut = Robolectric.buildActivity(CutImageActivity.class, crop).setup().visible().get();
		// Lets queued main-looper work finish, so the picture is in place before the crop is
		// confirmed.
		shadowOf(Looper.getMainLooper()).idle();
		cut.findViewById(R.id.rightText).performClick();
		assertTrue(cut.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
		Intent cropped = shadowOf(cut).getResultIntent();
		assertTrue(new File(cropped.getData().getPath()).length() > 0);

		shadow.receiveResult(crop, Activity.RESULT_OK, cropped);
		// Waits for the cached URL to change, then for the head ImageView to get a drawable.
		TestSupport.waitFor("new head image", () -> !before.equals(headImage()));
		assertTrue(headImage().startsWith("http://"));
		TestSupport.waitFor("shown", () -> profile.headImage.getDrawable() != null);

		String uploaded = headImage();
		// A fresh login returns the same URL, so the server stored it.
		TestSupport.login("13800000001", "123456");
		assertEquals(uploaded, headImage());
		assertNotEquals(before, uploaded);
	}

	@Test
	public void cropThatCannotBeWrittenIsNotReportedAsSaved() throws Exception {
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
		writePicture(picture);
		// The directory createCroppedImageFile would write into is deleted and replaced by a plain
		// file, so writing the crop cannot succeed.
		File images = FileUtil.createCroppedImageFile().getParentFile();
		assertTrue(images.delete() && images.createNewFile());
		CutImageActivity cut = Robolectric.buildActivity(CutImageActivity.class, new Intent().setData(Uri.fromFile(picture))).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		cut.findViewById(R.id.rightText).performClick();
		assertTrue(cut.isFinishing());
		// The screen still finishes but reports RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cut).getResultCode());
	}
}
