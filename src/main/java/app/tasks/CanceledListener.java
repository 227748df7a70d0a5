package app.tasks;

/**
 * Callback run when a task ends by cancellation.
 */
public interface CanceledListener {
    void onCanceled();
}
