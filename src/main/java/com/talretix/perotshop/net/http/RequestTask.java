/*
 * Base class for a request job run by the scheduler. run skips the job if it was cancelled,
 * otherwise calls doWork and then onSuccess. If either throws anything, onFailure is called, so a
 * subclass only has to override the hooks.
 */
package com.talretix.perotshop.net.http;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

// 网络请求任务基类
// 任务子类应该实现doWork，如果正常完成则会响应onSuccess，否则执行onFailure
public class RequestTask implements Runnable {

    private static AtomicInteger idCounter = new AtomicInteger();

    protected Context context = null;   // 请求方的信息
    /**
     * Each instance takes the next number from one shared atomic counter, starting at 0.
     */
    protected final int id = idCounter.getAndAdd(1);

    private boolean running = false;    // 标记请求是否正在执行
    private boolean cancelled = false;  // 如果被取消则不执行

    // 任务入口
    @Override
    public void run() {

        if(this.cancelled)
            return ;

        try {

            this.running = true;
            this.doWork();
            this.running = false;

            // onSuccess runs inside the try, so if it throws, onFailure is also called after it.
            this.onSuccess();

        } catch (Throwable e) {
            this.running = false;

            this.onFailure();
        }
    }

    // 成功执行的响应
    protected void onSuccess() {
    }

    // 执行失败的响应
    protected void onFailure() {
    }

    // 任务子类实现具体的动作，完成后直接响应 onSuccess，否则直接响应 onFailure
    protected void doWork () {

    }
}
