/*
 * Caches parsed response models by a caller-chosen token at two levels. The disk level stores JSON
 * strings through CacheUtil under "local_cache_pref", with a seconds timestamp under token +
 * "_time". It applies only to types annotated with RefreshCache and counts as fresh for
 * refresh_time seconds. Reads parse with fastjson and need JSONType too. The memory level is a
 * synchronized map for types annotated with InvalidCache, whose entries expire after invalid_time
 * seconds.
 */
package com.talretix.perotshop.net.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONType;
import com.talretix.perotshop.web.cache.annotation.InvalidCache;
import com.talretix.perotshop.web.cache.annotation.RefreshCache;
import com.talretix.perotshop.util.CacheUtil;

import java.util.HashMap;

// 管理缓存
public class ResponseCache {

    private static class MemoryEntry {

        /**
         * Whole seconds since the epoch, taken when the value is stored or replaced.
         */
        private int storedAt;
        private Object value;

        public MemoryEntry(Object value){
            this(value, -1);
        }

        public MemoryEntry(Object value, int cacheTtl){
            this.value = value;
            this.storedAt = (int) (System.currentTimeMillis() / 1000);
        }

        public void setValue(Object value) {
            this.value = value;
            this.storedAt = (int) (System.currentTimeMillis() / 1000);
        }

        // 当内存中的缓存没有超过存活时间则直接返回，否则清空并返回null
        public Object valueIfFresh(int cacheTtl) {

            // A ttl of 0 or less never expires. With storedAt 100 and ttl 30, the value is still
            // returned at 130 and cleared at 131. Once cleared it stays null until setValue, even
            // if a later call passes a longer ttl.
            if(cacheTtl > 0) {
                int curTime = (int) (System.currentTimeMillis() / 1000);
                if (curTime > storedAt + cacheTtl) {
                    value = null;
                }
            }
            return  value;
        }
    }


    private static final HashMap<String, MemoryEntry> memory = new HashMap<String, MemoryEntry>();

    // 判断该模型的缓存是否需要刷新
    public static boolean isStale (Class<?> type, String token) {

        // Anything not annotated with RefreshCache, or with no stored timestamp, counts as stale.
        boolean ret = true;
        if (type != null && type.isAnnotationPresent(RefreshCache.class)) {
            int storedAt = CacheUtil.getInt("local_cache_pref", token + "_time", -1);
            if (storedAt > 0 ) {
                int curTime = (int) (System.currentTimeMillis() / 1000);
                int cacheTtl = type.getAnnotation(RefreshCache.class).refresh_time();
                // Example: stored at 1000 with refresh_time 60 stays fresh up to and including
                // 1060.
                if (curTime <= storedAt + cacheTtl) {
                    ret = false;
                }

            }
        }
        return  ret;
    }


    public static Object loadFromDisk(Class<?> type, String token) {

        if (type != null && !TextUtils.isEmpty(token) && type.isAnnotationPresent(RefreshCache.class)) {

            if (isStale(type, token)) {
                return null;
            }

            String value = CacheUtil.getString("local_cache_pref", token, null);

            // A type needs both RefreshCache and JSONType to be loaded from disk. Otherwise null
            // is returned even if a string is stored.
            if (!TextUtils.isEmpty(value) && type.isAnnotationPresent(JSONType.class)) {
                return JSON.parseObject(value, type);
            }
        }

        return  null;
    }


    /**
     * Synchronized on the class, so it shares one lock with cacheInMemory around the map.
     */
    public static synchronized Object loadFromMemory(Class<?> type, String token) {

        if (type != null && !TextUtils.isEmpty(token) && type.isAnnotationPresent(InvalidCache.class)) {

            MemoryEntry entry = memory.get(token);

            if (null == entry) {
                return null;
            }

            return entry.valueIfFresh(type.getAnnotation(InvalidCache.class).invalid_time());

        }

        return  null;
    }

    public static void saveToDisk(Class<?> type, String token, String json) {

        if (type != null && json != null && !TextUtils.isEmpty(token) && type.isAnnotationPresent(RefreshCache.class)) {

            // The JSON and its timestamp are written as two separate entries, and isStale reads
            // only the timestamp.
            CacheUtil.putString("local_cache_pref", token, json);
            int curTime = (int) (System.currentTimeMillis() / 1000);
            CacheUtil.putInt("local_cache_pref", token + "_time", curTime);

        }
    }

    public static synchronized Object cacheInMemory(Class<?> type, String token, Object value) {

        // A null token skips caching and returns the value. An empty token is still stored here,
        // though loadFromMemory never reads it back.
        if (type != null && token != null && value != null) {

            if (!type.isAnnotationPresent(InvalidCache.class))
                return value;

            MemoryEntry entry = memory.get(token);
            if (null == entry) {
                entry = new MemoryEntry(value);
                memory.put(token, entry);

            } else {
                entry.setValue(value);
            }

            // This is the value just stored, because setValue or the constructor replaced whatever
            // the entry held.
            return entry.value;

        }
        return value;
    }
}
