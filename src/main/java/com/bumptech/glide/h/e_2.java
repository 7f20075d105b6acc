package com.bumptech.glide.h;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-limited cache that evicts the least recently used items to stay within the given size.
 *
 * @param <T> The type of the unique identifier for the data to be cached.
 * @param <Y> The type of the resource that will be cached.
 */
public class e_2<T, Y> {
  private final Map<T, Y> a = new LinkedHashMap<T, Y>(100, 0.75f, true);
  private final long b;
  private long c;
  private long d;

  /**
   * @param size The maximum size of the cache, the units should match the size returned by
   *             {@link #b(Object)}.
   */
  public e_2(long size) {
    b = size;
    c = size;
  }

  /**
   * Returns the item in the cache for the given key, or null if no such item exists.
   *
   * @param key The key that identifies the item in the cache.
   */
  @Nullable
  public synchronized Y a(@NonNull T key) {
    return a.get(key);
  }

  /**
   * Returns the maximum size of the cache.
   */
  public synchronized long b() {
    return c;
  }

  /**
   * Removes the item at the given key and returns it, returns null if no such item exists.
   *
   * @param key The key that identifies the item in the cache.
   */
  @Nullable
  public synchronized Y c_5(@NonNull T key) {
    Y value = a.remove(key);
    if (value != null) {
      d -= b(value);
    }
    return value;
  }

  /**
   * Clears all items from the cache.
   */
  public void a() {
    a(0);
  }

  /**
   * Puts the item in the cache for the given key and returns the item that was previously in the
   * cache for the given key if any, null if there was no item for the given key.
   *
   * <p> Calling this method with an item whose size is greater than or equal to the current max
   * size will trigger a call to {@link #a_5(Object, Object)}.
   *
   * @param key The key to identify the item for future retrieval.
   * @param item The item to cache.
   */
  @Nullable
  public synchronized Y a(@NonNull T key, @Nullable Y item) {
    final long itemSize = b(item);
    if (itemSize >= c) {
      a_5(key, item);
      return null;
    }

    if (item != null) {
      d += itemSize;
    }
    @Nullable Y result = a.put(key, item);
    if (result != null) {
      d -= b(result);
      if (!result.equals(item)) {
        a_5(key, result);
      }
    }
    c();

    return result;
  }

  /**
   * Returns the size of an item to cache. Sub classes can override this method to change the units
   * in which the max size of the cache is specified.
   *
   * @param item The item that will be cached.
   */
  protected int b(@Nullable Y item) {
    return 1;
  }

  /**
   * A callback called whenever an item is evicted from the cache. Subclasses can override.
   *
   * @param key The key identifying the item in the cache.
   * @param item The item that was evicted.
   */
  protected void a_5(@NonNull T key, @Nullable Y item) {
  }

  /**
   * Evicts the least recently used items until the current size is at most the given size.
   */
  protected void a(long size) {
    synchronized (this) {
      while (d > size) {
        Iterator<Map.Entry<T, Y>> iterator = a.entrySet().iterator();
        Map.Entry<T, Y> last = iterator.next();
        Y toRemove = last.getValue();
        d -= b(toRemove);
        T key = last.getKey();
        iterator.remove();
        a_5(key, toRemove);
      }
    }
  }

  private void c() {
    a(c);
  }
}
