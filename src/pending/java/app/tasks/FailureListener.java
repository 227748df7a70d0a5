package app.tasks;

import androidx.annotation.RecentlyNonNull;

/**
 * Callback given the exception of a failed task.
 */
public interface FailureListener {
    void onFailure(@RecentlyNonNull Exception exc);
}
