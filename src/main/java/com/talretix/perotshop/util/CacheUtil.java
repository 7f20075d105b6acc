/*
 * Static helper over SharedPreferences that stores strings, ints and JSON-serialized objects and
 * lists. init must run before any read or write, since every method passes appContext to
 * defaultPrefs or prefs, which throw when it is null. Methods without a prefName use one default
 * file named after the package; the others use the named file. Writes go through commit, which
 * writes synchronously.
 */
package com.talretix.perotshop.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class CacheUtil {

	private static int prefsMode = Context.MODE_PRIVATE;
	private static String prefsName;
	private static Context appContext;

	public static void init(Context context) {
	    // Only the first call takes effect, and the application context is kept rather than the
	    // caller's.
	    if (appContext == null) appContext = context.getApplicationContext();
	}

	private static SharedPreferences defaultPrefs(Context context) {
	    if (context == null) throw new RuntimeException("Application Context not set! Call PreferenceUtil.init when application onCreate");
	    // A package named a.b gives the file a.b_preferences; the name is computed once.
	    if (prefsName == null) prefsName = context.getPackageName() + "_preferences";
	    return context.getSharedPreferences(prefsName, prefsMode);
	}
	

	private static SharedPreferences prefs(Context context,String prefName) {
	    if (context == null) throw new RuntimeException("Application Context not set! Call PreferenceUtil.init when application onCreate");
	    // Sets the default name as a side effect; the named file is opened with prefName.
	    if (prefsName == null) prefsName = context.getPackageName() + "_preferences";
	    return context.getSharedPreferences(prefName, prefsMode);
	}
	

	public static void putString(String prefName,String key,String value){
		SharedPreferences pref = prefs(appContext, prefName);
		Editor editor = pref.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public static String getString(String key){
		SharedPreferences pref = defaultPrefs(appContext);
		// A missing key yields an empty string.
		return pref.getString(key, "");
	}
	
	public static String getString(String prefName,String key,String defValue){
		SharedPreferences pref = prefs(appContext, prefName);
		return pref.getString(key, defValue);
	}
	
	public static void putInt(String prefName,String key,int value){
		SharedPreferences pref = prefs(appContext, prefName);
		Editor editor = pref.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void putString(String key, String value) {
		SharedPreferences pref = defaultPrefs(appContext);
		Editor editor = pref.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static <T> List<T> getList(String key,Class<T> cls) {
		SharedPreferences pref = defaultPrefs(appContext);
		String json = pref.getString(key,null);
		// A missing or empty value yields null, not an empty list.
		if (!TextUtils.isEmpty(json)){
			return JSON.parseArray(json, cls);
		}
		return null;
	}

	public static int getInt(String prefName,String key,int defValue){
		SharedPreferences pref = prefs(appContext, prefName);
		return pref.getInt(key, defValue);
	}



	/**
	 * Stored as a JSON string under key in the default file; getObject parses it back with the
	 * given class.
	 */
	public static void putObject(String key,Object value) {
		String json = JSON.toJSONString(value);
		SharedPreferences pref = defaultPrefs(appContext);
		Editor editor = pref.edit();
		editor.putString(key, json);
		editor.commit();
	}
	public static <T> void putList(String key,List<T> value) {
		String json = JSON.toJSONString(value);
		SharedPreferences pref = defaultPrefs(appContext);
		Editor editor = pref.edit();
		editor.putString(key, json);
		editor.commit();
	}
	public static <T> T getObject(String key, Class<T> cls) {
		SharedPreferences pref = defaultPrefs(appContext);
		String json = pref.getString(key, null);
		if (!TextUtils.isEmpty(json)) {
			return JSON.parseObject(json, cls);
		}
		return null;
	}
	
}
