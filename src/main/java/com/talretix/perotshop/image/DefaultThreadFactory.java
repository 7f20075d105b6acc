/*
 * Names each thread it creates with a running number that starts at 1.
 */
package com.talretix.perotshop.image;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *  PooledAsyncTask线程池的线程工厂，线程按序号命名
 */
class DefaultThreadFactory implements ThreadFactory {

	/**
	 * Atomic, so threads created at the same moment never get the same number.
	 */
	private final AtomicInteger count = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable runnable) {
		return new Thread(runnable, "PooledAsyncTask #" + count.getAndIncrement());
	}
}
