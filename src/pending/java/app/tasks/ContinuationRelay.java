/*
 * Bridges a finished Task into a continuation and then into the continuation's own result task.
 * onComplete schedules the continuation on the executor; for the SuccessContinuation form that
 * work is TaskRunnable kind 1, which calls then() and hands this relay to the returned task. That
 * task's outcome comes back through the success, failure and cancel callbacks, which forward to
 * task through t, v and w.
 */
package app.tasks;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.e_2;

import java.util.concurrent.Executor;

import app.dispatch.RunnableDispatcher;

public final class ContinuationRelay<TResult, TContinuationResult> implements SuccessListener<TContinuationResult>, FailureListener, CanceledListener, TaskCompleteCallback {
    public final int kind;
    public final Executor executor;
    public final Object continuation;
    public final e_2<TContinuationResult> task;

    /**
     * Kind 0 uses a Continuation; kind 1 uses a SuccessContinuation.
     */
    public ContinuationRelay(Executor executor, Continuation continuation, e_2 task) {
        this.kind = 0;
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;
    }

    public ContinuationRelay(Executor executor, SuccessContinuation continuation, e_2 task) {
        this.kind = 1;
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;
    }

    /**
     * Kind 0 goes through RunnableDispatcher; any other kind goes through TaskRunnable kind 1.
     */
    @Override
    public final void onComplete(Task completed) {
        switch (kind) {
            case 0:
                this.executor.execute(new RunnableDispatcher(this, completed));
                return;
            default:
                this.executor.execute(new TaskRunnable(this, completed));
                return;
        }
    }

    /**
     * Both kinds take the same path here and in the other two callbacks; kind only matters in
     * onComplete.
     */
    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            case 0:
                this.task.v(exception);
                return;
            default:
                this.task.v(exception);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 0:
                this.task.t((TContinuationResult) obj);
                return;
            default:
                this.task.t((TContinuationResult) obj);
                return;
        }
    }

    @Override
    public final void onCanceled() {
        switch (kind) {
            case 0:
                task.w();
                return;
            default:
                task.w();
                return;
        }
    }
}
