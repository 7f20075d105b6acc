/*
 * Runs AsyncTask subclasses on one static thread pool shared by all of them, instead of
 * AsyncTask's default executor. executeTask builds the pool on first use, then hands the task to
 * it.
 */
package com.talretix.perotshop.image;

import android.os.AsyncTask;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *  使用线程池执行的AsyncTask
 */
public abstract class PooledAsyncTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {

	/**
	 * CPU核心数
	 */
	public static final int cpuCount = Runtime.getRuntime()
			.availableProcessors();

	/**
	 * 核心线程数
	 */
	private static final int corePoolSize = cpuCount + 1;

	/**
	 * 最大线程数
	 */
	private static final int maximumPoolSize = cpuCount + 3;

	/**
	 * 线程池任务队列
	 */
	private static final BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<Runnable>(
			1024);

	/**
	 * Stays null until the first executeTask or an explicit initThreadPool call.
	 */
	public static Executor threadPoolExecutor = null;

	/**
	 * 线程工厂
	 */
	private static final ThreadFactory threadFactory = new DefaultThreadFactory();

	/**
	 * 统一使用线程池来执行任务，线程池未创建时先创建
	 */
	public void executeTask(Params... params) {
		if (threadPoolExecutor == null) {
			initThreadPool();
		}
		// As with any AsyncTask, each instance can be executed only once.
		this.executeOnExecutor(threadPoolExecutor, params);
	}

	public static void initThreadPool() {
		// With 4 CPUs this gives 5 core and 7 maximum threads. Extra threads start only when the
		// 1024-slot queue is full, and idle extras stop after 10 seconds.
		threadPoolExecutor = new ThreadPoolExecutor(corePoolSize,
				maximumPoolSize, 10, TimeUnit.SECONDS, poolWorkQueue,
				threadFactory);
	}

}
