/*
 * Works out the app's external folder into a static path, which stays null until init runs.
 */
package com.talretix.perotshop.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folder on external storage. rootPath ends with "/", or is null when there is no
 * external storage (FileUtil then uses the cache folder).
 */
public class StorageUtil {

	public static String rootPath;

	public static void init(Context context) {
		// Reset first, so calling init again after storage is unmounted leaves null instead of an
		// old path.
		rootPath = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File dir = context.getExternalFilesDir(null);
			// getExternalFilesDir can return null even while the state reads mounted.
			if (dir != null) {
				rootPath = dir.getAbsolutePath() + "/";
			}
		}
	}
}
