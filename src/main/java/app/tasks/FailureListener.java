/*
 * Failure callback given a non-null exception, also a Play services OnFailureListener.
 */
package app.tasks;

import androidx.annotation.RecentlyNonNull;

public interface FailureListener extends com.google.android.gms.tasks.OnFailureListener {
    void onFailure(@RecentlyNonNull Exception exc);
}
