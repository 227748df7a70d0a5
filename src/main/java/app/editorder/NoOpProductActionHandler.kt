/*
 * Do-nothing (ProductAction) -> Unit handler; every action passed is ignored.
 */
package app.editorder

object NoOpProductActionHandler : (ProductAction) -> Unit {
    override fun invoke(action: ProductAction) {}
}
