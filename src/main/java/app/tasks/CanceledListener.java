/*
 * Cancellation callback that also satisfies the Play services OnCanceledListener contract.
 */
package app.tasks;

public interface CanceledListener extends com.google.android.gms.tasks.OnCanceledListener {
    void onCanceled();
}
