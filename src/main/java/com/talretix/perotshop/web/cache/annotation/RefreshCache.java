package com.talretix.perotshop.web.cache.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 刷新缓存注解：默认刷新周期为一年
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface RefreshCache {
    // 刷新时间，单位秒
    int refresh_time() default 365 * 24 * 60 * 60;
    // 刷新缓存类型，0 - 需要区分参数 1 - 参数可不同
    int cacheType() default 0;
}
