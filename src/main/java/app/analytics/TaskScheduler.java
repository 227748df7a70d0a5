/*
 * Holds a one-thread scheduled executor, wrapped so callers cannot reconfigure the underlying
 * pool, and a slot for a scheduled task that starts as null.
 */
package app.analytics;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/** Single worker scheduler. */
public final class TaskScheduler
{
    public final ScheduledExecutorService executor;
    public ScheduledFuture<?> pendingTask;

    public TaskScheduler()
    {
        executor = Executors.unconfigurableScheduledExecutorService(
                Executors.newScheduledThreadPool(1));
        pendingTask = null;
    }
}
