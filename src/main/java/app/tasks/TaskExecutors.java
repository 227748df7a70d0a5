/*
 * Two shared executors, each created once at class initialization: a MainThreadExecutor built with
 * argument 1, and a DirectExecutor.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

import java.util.concurrent.Executor;

import app.connection.MainThreadExecutor;

public final class TaskExecutors {
    @RecentlyNonNull
    public static final Executor mainThreadExecutor = new MainThreadExecutor(1);

    public static final Executor directExecutor = new DirectExecutor();
}
