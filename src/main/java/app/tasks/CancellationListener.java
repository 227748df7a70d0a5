/*
 * Plain cancellation callback with no supertype; ListenerAdapter kind 0 invokes it.
 */
package app.tasks;

public interface CancellationListener {
    void onCanceled();
}
