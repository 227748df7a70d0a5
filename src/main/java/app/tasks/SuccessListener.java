/*
 * Success callback given the task's result, also a Play services OnSuccessListener.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

public interface SuccessListener<TResult> extends com.google.android.gms.tasks.OnSuccessListener<TResult> {
    void onSuccess(@RecentlyNonNull TResult tresult);
}
