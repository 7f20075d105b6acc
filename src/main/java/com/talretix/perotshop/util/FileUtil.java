/*
 * Builds file paths under StorageUtil.rootPath, falling back to the cache folder set by init when
 * rootPath is null, and creates missing folders on the way. init must run first, since it
 * initialises StorageUtil and cachePath. Names combine a timestamp with epoch millis or a random
 * number. saveBitmap writes JPEG data, deleteFile removes regular files only, and getPathFromUri
 * maps a file or content URI to a filesystem path.
 */
package com.talretix.perotshop.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {
	public static String cachePath;

	public static void init(Context context) {
		StorageUtil.init(context);
		cachePath = context.getCacheDir().getAbsolutePath();
		// Appends the subfolder with exactly one separator, so cachePath always ends in /peiluo/.
		if (cachePath.endsWith("/")) {
			cachePath += "peiluo/";
		} else {
			cachePath += "/peiluo/";
		}
	}

	
	public static File createImageFile() {
		// With a null rootPath this concatenation yields a string starting with null, so the check
		// below replaces it.
		String folder = StorageUtil.rootPath
				+ "images/";
		if (StorageUtil.rootPath == null) {
			folder = cachePath + "images/";
		}
		File imageFolder = new File(folder);
		if (!imageFolder.exists()) {
			imageFolder.mkdirs();
		}
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		long time = System.currentTimeMillis();
		String date = sdfDate.format(new Date());
		// The millisecond suffix separates names made within the same second.
		String fileName = date + "_" + time + ".jpg";
		
		String path = folder + fileName;
		// Only the path is built; the file itself is not created here.
		File file = new File(path);
		return file;
	}

	public static File createAudioFile() {
		String folder = StorageUtil.rootPath
				+ "files/";
		if (StorageUtil.rootPath == null) {
			folder = cachePath + "files/";
		}
		File audioFolder = new File(folder);
		if (!audioFolder.exists()) {
			audioFolder.mkdirs();
		}
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		long time = System.currentTimeMillis();
		String date = sdfDate.format(new Date());
		String fileName = "audio_" + date + "_" + time + ".mp3";

		String path = folder + fileName;
		File file = new File(path);
		try {
			// An existing file is kept and still returned; only an IOException gives null.
			file.createNewFile();
		} catch (IOException e) {
			Log.e("zw", "error: "+e.toString());
			file = null;
		}
		return file;
	}
	
	
	public static File createTimestampedImageFile() {
		String folder = StorageUtil.rootPath
				+ "images/";
		if (StorageUtil.rootPath == null) {
			folder = cachePath + "images/";
		}
		File imageFolder = new File(folder);
		if (!imageFolder.exists()) {
			imageFolder.mkdirs();
		}
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		long time = System.currentTimeMillis();
		String date = sdfDate.format(new Date());
		String fileName = date + "_" + time + ".jpg";
		
		String path = folder + fileName;
		File file = new File(path);
		return file;
	}
	
	public static File createCroppedImageFile() {
		String folder = StorageUtil.rootPath
				+ "images/";
		if (StorageUtil.rootPath == null) {
			folder = cachePath + "images/";
		}
		File imageFolder = new File(folder);
		if (!imageFolder.exists()) {
			imageFolder.mkdirs();
		}
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		long time = System.currentTimeMillis();
		String date = sdfDate.format(new Date());
		// The cropped_ prefix separates these names from createImageFile names in the same folder.
		String fileName = "cropped_" + date + "_" + time + ".jpg";
		
		String path = folder + fileName;
		File file = new File(path);
		return file;
	}

	public static String webCacheDir() {
		String folder = StorageUtil.rootPath
				+ "webCache/";
		if (StorageUtil.rootPath == null) {
			folder = cachePath + "webCache/";
		}
		File folderDir = new File(folder);
		if (!folderDir.exists()) {
			folderDir.mkdirs();
		}
		// The returned path ends with a slash.
		return folder;
	}

	public static String saveBitmap(Bitmap bitmap) {
		String folder = StorageUtil.rootPath
				+ "images/";
		if (StorageUtil.rootPath == null) {
			folder = cachePath + "images/";
		}
		File imageFolder = new File(folder);
		if (!imageFolder.exists()) {
			imageFolder.mkdirs();
		}
		// hh is the 12-hour clock, and Math.random() appends a fraction such as 0.37..., so names
		// carry an extra dot before .jpg.
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMddhhmmss");
		String date = sdfDate.format(new Date());
		date += Math.random();
		String fileName = date + ".jpg";
		String path = folder + fileName;
		File photoFile = new File(path);
		// The stream closes on exit; a failed write is only printed, and the path is returned
		// whether or not data was written.
		try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(photoFile))) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
	        bos.flush();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return path;
	}
	public static boolean deleteFile(String path){
		File file = new File(path);
		// Directories and missing paths return false.
		if(file.isFile() && file.exists()){
			return file.delete();
		} else{
			return false;
		}
	}
	
	public static String getPathFromUri(Context context,Uri uri){
		String imagePath = null;
		if (uri == null) {
			return null;
		}
		// No scheme or file: use the path; content: read the DATA column of the first row; any
		// other scheme gives null.
		String scheme = uri.getScheme();
		if (scheme == null) {
			imagePath = uri.getPath();
		} else{
			if ("file".equalsIgnoreCase(scheme)) {
				imagePath = uri.getPath();
			} else if("content".equalsIgnoreCase(scheme)){
				Cursor cursor = context.getContentResolver().query(uri, new String[]{Media.DATA}, null, null, null);
				if (cursor != null) {
			        if(cursor.moveToFirst()) {
			        	int column_index = cursor.getColumnIndex(Media.DATA);
			        	// getColumnIndex returns -1 when the provider lacks the column.
			        	if (column_index > -1) {
			        		imagePath = cursor.getString(column_index);
						}
			        }
			        cursor.close();
			    }
			}
		}
		return imagePath;
	}
}
