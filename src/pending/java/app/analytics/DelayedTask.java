/*
 * Base for a task that is posted to run after a delay on a main-thread Handler shared by all
 * instances. The handler is created lazily, at most once. scheduledTime is non-zero while a post
 * is pending and is reset by cancel.
 */
package app.analytics;

import android.os.Handler;

import app.dispatch.DispatchRunnable;

import java.util.Objects;

public abstract class DelayedTask {

    public static volatile Handler mainHandler;
    public final Runnable task;
    public final RuntimeContext owner;

    public volatile long scheduledTime;

    public abstract void run();

    /**
     * Double-checked locking on the class together with the volatile field means concurrent
     * callers end up sharing one handler.
     */
    public final Handler getHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (DelayedTask.class) {
            if (mainHandler != null) {
                return mainHandler;
            }
            mainHandler = new MainLooperHandler(owner.context.getMainLooper());
            return mainHandler;
        }
    }

    public DelayedTask(RuntimeContext owner) {
        Objects.requireNonNull(owner, "null reference");
        this.owner = owner;
        this.task = new DispatchRunnable(this);
    }

    public final boolean isScheduled() {
        return scheduledTime != 0L;
    }

    public final void cancel() {
        scheduledTime = 0L;
        getHandler().removeCallbacks(task);
    }

    /**
     * Cancels first so at most one post of this task is pending. A negative delay leaves the task
     * cancelled, and scheduledTime records when the post was made, not when it is due.
     */
    public final void scheduleAfter(long delay) {
        cancel();
        if (delay >= 0L) {
            scheduledTime = owner.clock.currentTimeMillis();
            if (!getHandler().postDelayed(this.task, delay)) {
                owner.getMonitor().error("Failed to schedule delayed post. time", delay);
            }
        }
    }
}
