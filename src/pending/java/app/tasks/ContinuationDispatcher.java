/*
 * Forwards a finished Task to one registered listener, chosen by the constructor used, and runs
 * the forwarding on the given executor. onComplete filters by outcome: cancel listeners see only
 * canceled tasks, failure listeners only tasks neither successful nor canceled, and success
 * listeners only successful ones, while complete listeners and the continuation form are offered
 * every task. The listener is checked under lock before scheduling, and the scheduled runnable
 * (TaskRunnable kind 0 for success) reads it again under the same lock.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.e_2;

import java.util.concurrent.Executor;

import app.dispatch.RunnableDispatcher;
import app.dispatch.DispatchRunnable;

public final class ContinuationDispatcher<TResult, TContinuationResult> implements TaskCompleteCallback<TResult> {
    // Selects which kind of listener this dispatcher forwards to.
    public final int kind;
    public final Executor executor;
    /**
     * For the continuation constructor this field holds the Continuation itself rather than a
     * fresh lock object; the other four constructors each allocate a private lock.
     */
    public final Object lock;
    /**
     * Not final; every read of it in onComplete happens inside synchronized(lock), so a concurrent
     * change is seen consistently.
     */
    public Object listener;

    /**
     * Continuation form: the continuation sits in lock and the target task in listener, and
     * onComplete passes both on through RunnableDispatcher without any outcome filter.
     */
    public ContinuationDispatcher(Executor executor, Continuation continuation, e_2 task) {
        this.kind = 0;
        this.executor = executor;
        this.lock = continuation;
        this.listener = task;
    }

    public ContinuationDispatcher(Executor executor, CanceledListener canceledListener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = canceledListener;
    }

    public ContinuationDispatcher(Executor executor, OnCompleteListener onCompleteListener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onCompleteListener;
    }

    public ContinuationDispatcher(Executor executor, FailureListener failureListener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.listener = failureListener;
    }

    public ContinuationDispatcher(Executor executor, SuccessListener successListener) {
        this.kind = 4;
        this.lock = new Object();
        this.executor = executor;
        this.listener = successListener;
    }

    @Override
    public final void onComplete(Task<TResult> completed) {
        switch (kind) {
            case 0:
                this.executor.execute(new RunnableDispatcher(this, completed));
                return;
            case 1:
                // Fires only when the task reports cancellation through isCanceled().
                if (completed.isCanceled()) {
                    synchronized (this.lock) {
                        // Only the null check is done under the lock; execute is called after the
                        // lock is released, so the executor is never entered while the lock is
                        // held.
                        if (((CanceledListener) this.listener) == null) {
                            return;
                        }
                    }
                    this.executor.execute(new DispatchRunnable(this));
                }
                return;
            case 2:
                synchronized (this.lock) {
                    if (((OnCompleteListener) this.listener) == null) {
                        return;
                    }
                }
                // The typed null argument only selects a RunnableDispatcher constructor overload;
                // the failure branch uses a different marker type to pick its own overload.
                this.executor.execute(new RunnableDispatcher(this, completed, (android.support.v4.media.a_2) null));
                return;
            case 3:
                // Failure means neither isSuccessful() succeeded nor isCanceled() cancelled.
                if (!completed.isSuccessful() && !completed.isCanceled()) {
                    synchronized (this.lock) {
                        if (((FailureListener) this.listener) == null) {
                            return;
                        }
                    }
                    this.executor.execute(new RunnableDispatcher(this, completed, (android.support.v4.media.b_2) null));
                }
                return;
            default:
                // Runs the success listener only when isSuccessful() reports success.
                if (completed.isSuccessful()) {
                    synchronized (this.lock) {
                        if (((SuccessListener) this.listener) == null) {
                            return;
                        }
                    }
                    this.executor.execute(new TaskRunnable(this, completed));
                }
                return;
        }
    }
}
