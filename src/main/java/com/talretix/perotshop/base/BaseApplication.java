/*
 * Initialises CacheUtil and FileUtil with the application context once per process, before any
 * activity is created.
 */
package com.talretix.perotshop.base;

import android.app.Application;

import com.talretix.perotshop.util.CacheUtil;
import com.talretix.perotshop.util.FileUtil;

/**
 * Sets up the static helpers every screen relies on before any of them runs.
 */
public class BaseApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		CacheUtil.init(this);
		// also initialises StorageUtil
		FileUtil.init(this);
	}
}
