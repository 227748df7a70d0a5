/*
 * Suspending extension on OrderStatusTracker that calls action on its parent.
 */
package app.imageload

suspend fun OrderStatusTracker.invokeDeferred() {

    parent.action()
}
