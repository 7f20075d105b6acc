/*
 * Application class that adds nothing to BaseApplication's startup.
 */
package com.talretix.perotshop.base;

public class PerotApplication extends BaseApplication {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
