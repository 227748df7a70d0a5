/*
 * Gathers the outcomes of a fixed number of tasks into one Void task. Each callback takes lock,
 * raises its own counter and calls checkComplete, which acts only when the three counters add up
 * exactly to totalCount. A recorded failure wins over a cancellation, and a cancellation wins over
 * plain success.
 */
package app.tasks;

import com.google.android.gms.tasks.e_2;

import java.util.concurrent.ExecutionException;

public final class AllTasksListener implements TaskListener {
    public final e_2<Void> task;
    public final int totalCount;
    public int successCount = 0;
    public int failureCount = 0;
    public final Object lock = new Object();
    public int cancelCount = 0;
    public boolean cancelled = false;
    public Exception failure = null;

    public AllTasksListener(int totalCount, e_2<Void> task) {
        this.totalCount = totalCount;
        this.task = task;
    }

    /**
     * All callers hold lock. Each call raises the sum by one, so it equals totalCount on exactly
     * one call and the task is finished at most once. Example: totalCount 3 with one success, one
     * failure and one cancel gives "1 out of 3 underlying tasks failed", with the last failure as
     * the cause.
     */
    public final void checkComplete() {
        int finished = this.successCount + this.failureCount + this.cancelCount;
        int tc = this.totalCount;

        if (finished != tc) {
            return;
        }

        if (this.failure != null) {
            e_2<Void> pending = this.task;
            int fc = this.failureCount;
            StringBuilder sb = new StringBuilder(54);
            sb.append(fc);
            sb.append(" out of ");
            sb.append(tc);
            sb.append(" underlying tasks failed");
            pending.v(new ExecutionException(sb.toString(), this.failure));
        } else if (this.cancelled) {
            this.task.w();
        } else {
            this.task.t(null);
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (this.lock) {
            this.cancelCount += 1;
            this.cancelled = true;
            this.checkComplete();
        }
    }

    @Override
    public final void onFailure(Exception ex) {
        synchronized (this.lock) {
            this.failureCount += 1;
            this.failure = ex;
            this.checkComplete();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        synchronized (this.lock) {
            this.successCount += 1;
            this.checkComplete();
        }
    }
}
