/*
 * Completion hook that ContinuationDispatcher and ContinuationRelay implement to receive a
 * finished Task.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

public interface TaskCompleteCallback<TResult> {
    void onComplete(Task<TResult> completed);
}
