/*
 * Default onActionReceived handler; every NewProductAction passed to it is dropped.
 */
package app.editorder

object NoOpActionHandler : (NewProductAction) -> Unit {
    override fun invoke(action: NewProductAction) {}
}
