/*
 * Loads a response object for a Request and caches it in memory and on disk through ResponseCache.
 * A cached copy is served when present, and is also used as a fallback when the fetch fails.
 * loadInternal picks a URL from the target class's annotations, hashes it into a key, takes a
 * pooled or new CacheLoadTask and queues it on the "web_task" scheduler. doWork runs the lookups
 * and the fetch, then posts the task to a main-looper Handler. That handler calls the
 * ResultCallback and recycles the task. taskCache and taskPool are plain collections shared by
 * loadInternal, recycle and the handler.
 */
package com.talretix.perotshop.net.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.parser.Feature;
import com.talretix.perotshop.util.KeyUtil;
import com.talretix.perotshop.web.cache.annotation.CacheNone;
import com.talretix.perotshop.web.cache.annotation.InvalidCache;
import com.talretix.perotshop.web.cache.annotation.RefreshCache;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 该类用于从网络获取封装后的bean对象，并将获取到的bean对象缓存到内存和磁盘上，
 * 下次需要时会优先从内存中提取，没有才会去磁盘上找，再没有才走网络，
 * 该类的load方法传入请求和一个bean对象的class对象即可
 */

public class WebCache {

	/**
	 * Maps a cache key to the latest task queued for it. The handler only delivers a task's result
	 * while some task is still registered under that key.
	 */
	private static final HashMap<String, CacheLoadTask> taskCache;
	/**
	 * Holds reset tasks handed back by recycle. loadInternal reuses them before creating new ones.
	 */
	private static final LinkedList<CacheLoadTask> taskPool;
	private static Handler handler;
	
	static {
		taskCache = new HashMap<String, CacheLoadTask>();
		taskPool = new LinkedList<CacheLoadTask>();
		RequestScheduler.setConcurrency("web_task", -1);
		handler = new MainThreadHandler();
	}
	
	public static void load(Request request, Class<?> targetClass, ResultCallback callback, int requestCode) {
		loadInternal(request, targetClass, callback, requestCode, null);
	}

	private static void loadInternal(Request request, Class<?> targetClass,
			ResultCallback callback, int requestCode, Bundle extra) {
        // If InvalidCache or RefreshCache is present, getUrl is used when any present one has a
        // nonzero cacheType, and buildUrl otherwise. For example, InvalidCache(0) with
        // RefreshCache(1) uses getUrl. CacheNone is only checked when neither of those is present.
        String url = "";
        if (targetClass.isAnnotationPresent(InvalidCache.class)) {
            if (targetClass.getAnnotation(InvalidCache.class).cacheType() == 0) {
                if (targetClass.isAnnotationPresent(RefreshCache.class)) {
                    if (targetClass.getAnnotation(RefreshCache.class).cacheType() == 0) {
                        url = request.buildUrl();
                    } else {
                        url = request.getUrl();
                    }
                } else {
                    url = request.buildUrl();
                }
            } else {
                url = request.getUrl();
            }
        } else if (targetClass.isAnnotationPresent(RefreshCache.class)) {
            if (targetClass.getAnnotation(RefreshCache.class).cacheType() == 0) {
                if (targetClass.isAnnotationPresent(InvalidCache.class)) {
                    if (targetClass.getAnnotation(InvalidCache.class).cacheType() == 0) {
                        url = request.buildUrl();
                    } else {
                        url = request.getUrl();
                    }
                } else {
                    url = request.buildUrl();
                }
            } else {
                url = request.getUrl();
            }
        } else if (targetClass.isAnnotationPresent(CacheNone.class)) {
            url = request.buildUrlWithParts();
        } else {
            url = request.buildUrl();
        }
		Log.e("zw", url);
		CacheLoadTask prevTask = null;
		String key = request != null ? KeyUtil.makeKey(url) : null;
		if(key != null)
			prevTask = taskCache.get(key);
		// A pending task for the same key takes over the new callback and loses its slot, and the
		// new task takes the slot. Whichever of the two reaches the handler first calls that
		// callback and, through recycle, clears the key. The other then finishes without a
		// callback.
		if(prevTask != null) {
			prevTask.setCallback(callback);
			taskCache.remove(key);
		}
		// The pooled task is reset before init because init does not touch result, resultCode or
		// errorMessage.
		CacheLoadTask task = taskPool.poll();
		if(task != null) {
			task.reset();
			task.init(request, targetClass, callback, key, requestCode, extra);
		} else {
			task = new CacheLoadTask(request, targetClass, callback, key, requestCode,extra);
		}
		if(key != null)
			taskCache.put(key, task);
		RequestScheduler.enqueue("web_task", task);
	}
	
	public static void load(Request request, Class<?> targetClass, ResultCallback callback, int requestCode, Bundle extra) {
		loadInternal(request, targetClass, callback, requestCode, extra);
	}

	public static void recycle(CacheLoadTask task) {
		if(task == null)
			return;
		// Removes the entry for the task's key even if a newer task now holds that key. The task
		// is then cleared and appended to the pool.
		taskCache.remove(task.cacheKey);
		task.reset();
		taskPool.addLast(task);
	}
	
	/**
	 * Takes one request through the lookups and the fetch. doWork fills result, resultCode (0 for
	 * success, 1 for failure) and errorMessage, and the handler reads them.
	 */
	private static class CacheLoadTask extends RequestTask {

		public Request request;
		public String cacheKey;
		public Class<?> targetClass;
		public ResultCallback callback;
		public int requestCode;
        public Bundle bundle;
        public Object result;
        public int resultCode;
        public String errorMessage;
		
		public CacheLoadTask(Request request, Class<?> targetClass,
				ResultCallback callback, String cacheKey, int requestCode, Bundle bundle) {
			init(request, targetClass, callback, cacheKey, requestCode,bundle);
		}

		public void setCallback(ResultCallback callback) {
			this.callback = callback;
		}

		@Override
		protected void doWork() {
			// 缓存命中时跳过网络请求
			boolean cached = false;
			// Streaming requests skip both cache lookups and always fetch. Step 6 still reads the
			// cache for them.
			if (!request.streaming) {
				// 1. find in memory cache
				result = ResponseCache.loadFromMemory(targetClass, cacheKey);
				if (result != null) {
					cached = true;
				} else {
					// 2. find in disk cache
					result = ResponseCache.loadFromDisk(targetClass, cacheKey);
					if (result != null) {
						// A disk hit is put into memory, and the value cacheInMemory returns
						// replaces result.
						result = ResponseCache.cacheInMemory(targetClass,
								cacheKey, result);
						cached = true;
					}
				}
			}
			// A cache hit leaves resultCode at 0 and errorMessage null, as set by reset or the
			// field defaults.
			if (!cached) {
				// 3. fetch from web
				try {
					HttpResult wresult = fetch(request);
					String json = null;
					if (wresult == null) {
						resultCode = 1;
						errorMessage = "网络访问失败";
						Log.e("zw", "http request failure");
					} else if (wresult.isSuccess()) {
						resultCode = 0;
						json = wresult.body;
						Log.e("zw", json);
					} else {
						resultCode = 1;
						errorMessage = "服务端状态码："
								+ wresult.stateCode;
						Log.e("zw",
								"service stateCode is:"
										+ wresult.stateCode);
					}

					// 4. auto generate data return
					if (json == null) {
						result = null;
					} else {
						if (json != null) {
                            // Only classes annotated with @JSONType are parsed. For any other
                            // class a successful fetch leaves result null with resultCode 0,
                            // nothing is saved, and step 6 supplies any cached copy.
                            if (targetClass.isAnnotationPresent(JSONType.class)) {
                                result = JSON.parseObject(json, targetClass, new Feature[]{Feature.OrderedField});
                            }
                            // 5. save data in disk and memory cache
                            if (result != null) {
                                // The parsed object is stored again as JSON text under cacheKey.
                                ResponseCache.saveToDisk(targetClass,
                                        cacheKey, JSON.toJSONString(result));
                                result = ResponseCache.cacheInMemory(
                                        targetClass, cacheKey, result);
                            }
						}
					}
				} catch (Exception e) {
					// Any exception, parsing included, counts as a failure with no result.
					result = null;
					resultCode = 1;
					errorMessage = "数据解析失败";
				}
			}
			// 6. fetch from local avail
			if (result == null) {
				result = ResponseCache.loadFromMemory(targetClass, cacheKey);
				if (result == null) {
					result = ResponseCache.loadFromDisk(targetClass, cacheKey);
					if (result != null) {
						result = ResponseCache.cacheInMemory(targetClass,
								cacheKey, result);
					}
				}
			}
			// The task itself travels as message.obj to the main-looper handler, so onResult runs
			// on the main thread.
			Message message = handler.obtainMessage();
			message.obj = this;
			handler.sendMessage(message);
		}

		public void reset() {
			this.request = null;
			this.cacheKey = null;
			this.targetClass = null;
			this.callback = null;
			this.requestCode = -1;
            this.bundle = null;
            this.result = null;
            this.resultCode = 0;
            this.errorMessage = null;
		}
		
		public void init(Request request, Class<?> targetClass, ResultCallback callback,
				String cacheKey, int requestCode, Bundle bundle) {
			this.request = request;
			this.cacheKey = cacheKey;
			this.targetClass = targetClass;
			this.callback = callback;
			this.requestCode = requestCode;
            this.bundle = bundle;
		}
		
	}
	
	private static class MainThreadHandler extends Handler {
		
		public MainThreadHandler() {
			super(Looper.getMainLooper());
		}
		
		@Override
		public void handleMessage(Message msg) {
			CacheLoadTask task = (CacheLoadTask)msg.obj;
			// The task is delivered and recycled only if its key is still in taskCache. Otherwise
			// it is neither delivered nor returned to the pool.
			if(taskCache.get(task.cacheKey) != null) {
				if(task != null && task.callback != null) {
					task.callback.onResult(new ApiResponse(task.resultCode, task.errorMessage, task.requestCode, task.bundle,
                            task.result));
				}
				recycle(task);
			}
		}
	}

	/**
	 * send request to server then return the response data
	 */
	public static HttpResult fetch(Request request) {
		if (request == null)
			return null;
		String url = request.url;
		// When retryOnFailure is set, a URL that begins with "http:" has its first four characters
		// replaced by "https". So "http:" followed by the rest becomes "https:" followed by the
		// rest. request.url is changed in place and keeps the new scheme afterwards.
		if (url.startsWith("http:") && request.retryOnFailure) {
			// switch to the https:// scheme
			request.url = "https" + url.substring(4);
			return RequestRouter.dispatch(request);
		} else {
			request.url = url;
		}
		return RequestRouter.dispatch(request);
	}
}
