/*
 * Decodes image files and content URIs into size-bounded bitmaps, and crops bitmaps.
 * decodeScaledFile first reads only the bounds, derives a target size from the view, takes
 * inSampleSize from calculateInSampleSize and decodes through decodeFileSafe, which turns
 * exceptions and OOM into null. decodeUriScaled opens the URI stream twice, once for bounds and
 * once for the full decode.
 */
package com.talretix.perotshop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
	
	/**
	 * Clamps the crop to the bitmap: on a 100-wide bitmap, left 80 and right 130 gives w = 20. A
	 * size of zero or less becomes 1 px. If the area still lies outside, the source is returned
	 * uncropped.
	 */
	public static Bitmap crop(Bitmap bitmap, float left, float top,
			float right, float bottom, boolean recycleSource){
		if(bitmap == null)
			return null;
		int w = (int)(right-left);
		if((int)left+w>bitmap.getWidth()){
			w = bitmap.getWidth()-(int)left;
		}
		int h = (int)(bottom-top);
		if((int)top+h>bitmap.getHeight()){
			h = bitmap.getHeight()-(int)top;
		}
		if(w<=0){
			w=1;
		}
		if(h<=0){
			h=1;
		}
		// On a 100-wide bitmap with left 120, w becomes -20 and then 1, and 121 > 100 returns the
		// source.
		if(left+w>bitmap.getWidth() || top+h>bitmap.getHeight()){
			return bitmap;
		}
		Bitmap result = Bitmap.createBitmap(bitmap,(int)left,(int)top,w,h,null,false);
		if(recycleSource&&bitmap!=null&&!bitmap.isRecycled()){
			bitmap.recycle();
		}
		return result;	
	}

	public static Bitmap decodeScaledFile(ImageView v, String path) {
		if (path == null) {
			return null;
		}

		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opt);

		if (opt.outWidth < 1) {
			return null;
		}

		// Target width: the view width, 400 before layout, 70% when over 400, so a 1000 px view
		// asks for 700.
		int dw = v.getWidth();
		if (dw <= 0) {
			dw = 400;
		}
		if (dw > 400){
			dw = (int) (dw*0.7);
		}
		// Keeps the aspect: a 3000x2000 file at width 700 gives height 466, and
		// calculateInSampleSize then rounds 4.29 on both sides to 4.
		int height = opt.outHeight * dw / opt.outWidth;

		opt.inSampleSize = calculateInSampleSize(opt,dw,height);
		opt.inPurgeable = true;
		opt.inJustDecodeBounds = false;
		// RGB_565 uses 2 bytes per pixel and drops alpha.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;

		return decodeFileSafe(path, opt);
	}
	
	/**
	 * Picks the larger rounded ratio, or 1 when the image already fits; 1000x600 for 400x400 gives
	 * round(2.5) = 3 and round(1.5) = 2, so 3.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options opt, int reqWidth, int reqHeight) {
		int width = opt.outWidth;
		int height = opt.outHeight;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			int heightRatio = Math.round(((float) height) / ((float) reqHeight));
			int widthRatio = Math.round(((float) width) / ((float) reqWidth));
			inSampleSize = heightRatio > widthRatio ? heightRatio
					: widthRatio;
		}
		return inSampleSize;
	}
	
	public static Bitmap decodeFileSafe(String imgPath, BitmapFactory.Options opt) {
		if (imgPath == null || imgPath.length() < 0 || opt == null) {
			return null;
		}
		Bitmap bitmap = null;
		try {
			File file = new File(imgPath);
			if (!file.isFile()) {
				return null;
			}
			bitmap = BitmapFactory.decodeFile(imgPath, opt);
			
			if (imgPath.contains("AH}WTC25PB6IH)1V@37MGHD.png")) {
				Log.e("zzz", "asdfasdf");
			}

			// When decodeFile returns null this throws, and the catch below returns null.
			if (bitmap.getByteCount() < 100) {
				Log.e("zzz", "肿么了,zhe bu hui");
			}
		} catch (Exception e) {
			Log.i("Dana", "从图片中获取bitmap出现异常", e);
			return null;
		} catch (OutOfMemoryError e) {
			Log.i("Dana", "从文件中获取图片 OOM了", e);
			return null;
		}
		return bitmap;
	}
	
	public static Bitmap decodeUriScaled(Context context, Uri uri) {

		try {
			InputStream stream = context.getContentResolver()
					.openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inDither = true;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			BitmapFactory.decodeStream(stream, null, options);
			stream.close();

			float width = options.outWidth;
			float height = options.outHeight;
			// Unless width exceeds 360 and height exceeds 640, the method returns null.
			if (width > 360 && height > 640) {
				float aspectRatio = height / width;
				// Scale aims at a third of 1080x1920: a 1080x2400 image is taller than 16:9, so
				// both axes use 1920/7200 = 0.267 and the result is 288x640.
				float scaleH = 1.0f * 1920 / (height * 3);
				float scaleW = 1.0f * 1080 / (width * 3);

				if (aspectRatio > 16.0f / 9.0f) {
					scaleW = scaleH;
				} else {
					scaleH = scaleW;
				}

				BitmapFactory.Options newOpts = new BitmapFactory.Options();
				newOpts.inSampleSize = 1;
				newOpts.inDither = true;
				newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;

				InputStream stream1 = context.getContentResolver()
						.openInputStream(uri);
				Bitmap bm = BitmapFactory.decodeStream(stream1, null, newOpts);
				stream1.close();

				// The full decode must be at least 1080x1920, or null is returned.
				if (bm == null || bm.getWidth() < 1080 || bm.getHeight() < 1920) {
					return null;
				}

				Matrix matrix = new Matrix();
				matrix.setScale(scaleW, scaleH);
				bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
						bm.getHeight(), matrix, true);
				return bm;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return null;
	}
}
