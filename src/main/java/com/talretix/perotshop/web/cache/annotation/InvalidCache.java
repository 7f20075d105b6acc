/*
 * Runtime marker on a response class that WebCache reads to choose the URL its cache key is made
 * from.
 */
package com.talretix.perotshop.web.cache.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 失效缓存注解
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface InvalidCache {
    /**
     * @return 类缓存的时间长度，以秒为单位，默认为一年
     */
    int invalid_time() default 365 * 24 * 60 * 60;

    // A nonzero value makes WebCache use getUrl. A value of 0 gives buildUrl, unless RefreshCache
    // is also present with a nonzero value.
    int cacheType() default 0; // 缓存类型，0 - 需要区分参数 1 - 参数可不同
}
