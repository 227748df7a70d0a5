/*
 * Completion callback for a finished Task, also a Play services OnCompleteListener, so either type
 * fits.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.tasks.Task;

public interface OnCompleteListener<TResult> extends com.google.android.gms.tasks.OnCompleteListener<TResult> {
    void onComplete(@RecentlyNonNull Task<TResult> taskComplete);
}
