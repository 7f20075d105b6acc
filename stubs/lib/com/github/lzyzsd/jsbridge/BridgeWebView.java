/*
 * Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge), which no registry serves.
 * A small working replacement written from the app's callers, on Android's own WebView.
 *
 * The bridge's page side: when a page has loaded, this view injects a script that defines
 * window.AppBridge with
 *   AppBridge.callHandler(name, data, callback)  - calls the app's handler registered under name
 *                                                   (or the default handler) with data; callback
 *                                                   receives the handler's answer;
 *   AppBridge.registerHandler(name, fn)           - fn(data, answer) takes the app's callHandler
 *                                                   calls by name and answers through answer(text);
 * and fires the document event "AppBridgeReady". Java reaches it through the JavaScript object
 * "AndroidBridge": send(name, data, callbackId) and answer(callbackId, data).
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
	/**
	 * Pages find window.AppBridge and the AppBridgeReady event here. JsBridge's own page script
	 * defines window.WebViewJavascriptBridge and fires WebViewJavascriptBridgeReady instead, so
	 * pages written for the library do not find this bridge.
	 */
	private static final String PAGE_SCRIPT = "(function(){if(window.AppBridge)return;"
			+ "var h={},c={},n=0;"
			+ "window.AppBridge={"
			+ "registerHandler:function(name,fn){h[name]=fn;},"
			+ "callHandler:function(name,data,cb){var id='';if(cb){id='js'+(++n);c[id]=cb;}"
			+ "AndroidBridge.send(name||'',data==null?'':String(data),id);},"
			+ "_answer:function(id,data){var cb=c[id];delete c[id];if(cb)cb(data);},"
			+ "_call:function(name,data,id){var fn=h[name];if(!fn)return;"
			+ "fn(data,function(r){AndroidBridge.answer(id,r==null?'':String(r));});}};"
			+ "document.dispatchEvent(new Event('AppBridgeReady'));})();";

	private final Map<String, BridgeHandler> handlers = new HashMap<>();
	private final Map<String, CallBackFunction> answers = new HashMap<>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private BridgeHandler defaultHandler;
	private int nextId;

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addJavascriptInterface(new Port(), "AndroidBridge");
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				evaluateJavascript(PAGE_SCRIPT, null);
			}
		});
	}

	public void registerHandler(String name, BridgeHandler handler) {
		handlers.put(name, handler);
	}

	public void setDefaultHandler(BridgeHandler handler) {
		defaultHandler = handler;
	}

	/** Calls the page's handler registered under name; its answer reaches callback. */
	public void callHandler(String name, String data, CallBackFunction callback) {
		String id = "";
		if (callback != null) {
			id = "java" + (++nextId);
			answers.put(id, callback);
		}
		evaluateJavascript("AppBridge._call(" + JSONObject.quote(name) + "," + JSONObject.quote(data)
				+ "," + JSONObject.quote(id) + ");", null);
	}

	/** The page's way in; WebView calls it on a background thread, so work moves to the main one. */
	public class Port {
		@JavascriptInterface
		public void send(final String name, final String data, final String callbackId) {
			main.post(new Runnable() {
				@Override
				public void run() {
					BridgeHandler handler = handlers.get(name);
					if (handler == null) {
						handler = defaultHandler;
					}
					if (handler == null) {
						return;
					}
					handler.handler(data, new CallBackFunction() {
						@Override
						public void onCallBack(String answer) {
							if (callbackId != null && callbackId.length() > 0) {
								evaluateJavascript("AppBridge._answer(" + JSONObject.quote(callbackId) + ","
										+ JSONObject.quote(answer) + ");", null);
							}
						}
					});
				}
			});
		}

		@JavascriptInterface
		public void answer(final String callbackId, final String data) {
			main.post(new Runnable() {
				@Override
				public void run() {
					CallBackFunction callback = answers.remove(callbackId);
					if (callback != null) {
						callback.onCallBack(data);
					}
				}
			});
		}
	}
}
