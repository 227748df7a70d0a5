/*
 * Owns a task and completes it from outside: trySetException records an exception at most once,
 * and trySetResult delegates to u. The second constructor also registers, through g on the main
 * thread executor, a ListenerAdapter wrapping an f_2 built from this source onto a
 * VoidTaskSource's task.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.e_2;
import com.google.android.gms.tasks.f_2;

import java.util.Objects;

public class TaskCompletionSource<TResult> {
    public final e_2<TResult> task = new e_2<>();

    public TaskCompletionSource() {
    }

    public boolean trySetException(@RecentlyNonNull Exception exc) {
        e_2<TResult> task = this.task;
        Objects.requireNonNull(task);
        Preconditions.k(exc, "Exception must not be null");
        synchronized (task.a) {
            // Returns false without touching f when c is already set, so only the first call
            // stores its exception and reaches b.d.
            if (task.c) {
                return false;
            }
            task.c = true;
            task.f = exc;
        }
        task.b.d(task);
        return true;
    }

    public boolean trySetResult(TResult tresult) {
        return this.task.u(tresult);
    }

    public TaskCompletionSource(@RecentlyNonNull ProductDetailFragment productDetailFragment) {
        f_2 cancelListener = new f_2(this);
        e_2<Void> cancellationTask = ((VoidTaskSource) productDetailFragment).task;
        cancellationTask.g(TaskExecutors.mainThreadExecutor, new ListenerAdapter(cancelListener));
    }
}
