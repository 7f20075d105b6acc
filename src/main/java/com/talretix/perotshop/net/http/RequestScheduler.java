/*
 * Runs RequestTask objects on one shared cached thread pool through per-domain queues that cap how
 * many workers run at once. enqueue pushes a task to the front of its domain's queue and starts a
 * worker only while the running count is under the limit. Each worker keeps taking tasks until its
 * queue is empty, then lowers the count and ends. setConcurrency creates a queue with a given
 * limit or changes one and starts extra workers. A negative limit means no cap.
 */
package com.talretix.perotshop.net.http;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestScheduler {

    private static class TaskQueue extends LinkedList<RequestTask> {

        /**
         * The default limit of 2 applies to queues that queueFor creates on first use.
         */
        private int maxConcurrent = 2;
        private int runningCount = 0;

        public TaskQueue(){
        }

        public TaskQueue(int maxConcurrent) {
            super();
            this.maxConcurrent = maxConcurrent;
            this.runningCount = 0;
        }

        /**
         * Starts workers until the new limit is reached or there is one per queued task. E.g.
         * raising 2 to 4 with 2 workers running and 5 tasks queued starts 2 more.
         */
        public void setMaxConcurrent(int maxConcurrent) {
            this.maxConcurrent = maxConcurrent;
            int queueSize = this.size();
            while (queueSize > 0) {

                if (maxConcurrent >= 0 && runningCount >= maxConcurrent)
                {
                    break ;
                }

                queueSize --;
                runningCount ++;
                executor.execute(new Worker(this));

            }
        }

        /**
         * Runs under the queue's lock so that taking the last task and lowering the count stay in
         * step with enqueue.
         */
        public synchronized RequestTask next() {

            RequestTask task = this.poll();

            // An empty queue means the calling worker is about to exit, so it is no longer
            // counted.
            if (task == null) {
                runningCount --;
            }
            return task;
        }

        public synchronized void enqueue(RequestTask task) {

            if (task == null) {
                return ;
            }

            // addFirst makes the newest task run first.
            addFirst(task);

            // in limit
            if (maxConcurrent < 0 || runningCount < maxConcurrent) {
                runningCount ++;
                executor.execute(new Worker(this));
            }
        }
     }

    private static class Worker implements Runnable {

        private TaskQueue queue;

        public Worker(TaskQueue queue) {
            this.queue = queue;
        }

        @Override
        public void run() {
            if (this.queue == null) {
                return ;
            }

            // A worker stays on one queue and runs tasks one after another on its pool thread.
            while (null != this.queue) {
                Runnable task = this.queue.next();
                if (task == null) {
                    break ;
                }
                task.run();
            }
        }
    }

    private static ExecutorService executor = Executors.newCachedThreadPool();
    private static HashMap<String, TaskQueue> queues = new HashMap<String, TaskQueue>();

    // 设置某个队列的最大并发数
    public static void setConcurrency(String domain, int maxConcurrent) {
        TaskQueue queue = queues.get(domain);
        if (queue == null) {
            // A domain set up here keeps the given limit. Domains first seen through enqueue get
            // the default of 2.
            queues.put(domain, new TaskQueue(maxConcurrent));
        } else {
            queue.setMaxConcurrent(maxConcurrent);
        }
    }

    public static void enqueue (String domain, RequestTask task) {

        queueFor(domain).enqueue(task);
    }

    private static TaskQueue queueFor (String domain) {

        TaskQueue queue = queues.get(domain);
        if (null == queue) {
            queue = new TaskQueue();
            queues.put(domain, queue);
        }
        return queue;
    }
}
