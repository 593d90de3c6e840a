/*
 * Runs a Runnable on a Worker: schedule creates a fresh Worker for every call, wraps the task in
 * ScheduledRunnable, hands it to that Worker and returns the wrapper as the cancel handle.
 * ScheduledRunnable ties the Worker's lifetime to the task, disposing it when the task finishes or
 * when the handle is disposed.
 */
package app.rx;

import app.disposable.Disposable;
import app.schedulers.ExecutorWorker;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 标识可安排执行的异步Worker的抽象{@link Runnable} Worker对象，通常由Workers执行。
 */
public abstract class Scheduler {

    static {
        // 读取漂移容差系统属性
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance",
                15));
    }

    /**
     * 返回表示可供此{@code 调度程序}使用的逻辑Worker线程的Worker 实例。
     *
     * @return a Worker representing a serial queue of actions to be executed
     */
    public abstract Worker createWorker();

    /**
     * 在新的Worker上立即调度执行给定的{@link Runnable}。
     *
     * @param run
     *         要运行的{@link Runnable}实例
     */
    public Disposable scheduleDirect(Runnable run) {
        // Zero nanoseconds means no delay, but the task still goes through a newly created Worker
        // like any delayed one.
        return schedule(run, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * 安排给定 {@link Runnable}按给定{@link TimeUnit}延迟时间后调度执行工作。
     */
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        final Worker w = createWorker();

        Objects.requireNonNull(run, "run is null");

        // The wrapper owns the Worker created just above, so disposing the returned task also
        // disposes that Worker.
        ScheduledRunnable task = new ScheduledRunnable(run, w);

        w.schedule(task, delay, unit);

        return task;
    }

    /**
     * 将{@link Runnable}与其{@link Worker}一起包装为{@link Disposable}，运行结束后释放该Worker。
     */
    public static final class ScheduledRunnable implements Disposable, Runnable {

        public final Runnable runnable;

        public final Worker worker;

        /**
         * 运行对象当前正在激活调用，可能是一个单独的线程; 需要特殊的关闭行为。
         */
        public Thread thread;

        public ScheduledRunnable(Runnable runnable, Worker worker) {
            this.runnable = runnable;
            this.worker = worker;
        }

        @Override
        public void run() {
            // The running thread is recorded first so that a dispose from inside the task can be
            // recognised; it is cleared only after the dispose in finally, so that end-of-run
            // dispose still takes the same-thread branch.
            thread = Thread.currentThread();
            try {
                runnable.run();
            } finally {
                // 运行结束后释放Worker
                dispose();
                thread = null;
            }
        }

        @Override
        public void dispose() {
            // On the running thread with an ExecutorWorker, the disposed flag makes the executor
            // shutdown happen at most once; any other thread, or any call after run has finished,
            // goes through worker.dispose() instead.
            if (thread == Thread.currentThread() && worker instanceof ExecutorWorker) {
                ExecutorWorker executorWorker = (ExecutorWorker) worker;
                if (!executorWorker.disposed) {
                    executorWorker.disposed = true;
                    executorWorker.executor.shutdown();
                }
            } else {
                worker.dispose();
            }
        }
    }

    /**
     * 顺序执行工作。
     */
    public abstract static class Worker implements Disposable {

        /**
         * 安排要异步调度的下一个可执行Runnable任务
         */
        public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);

    }
}
