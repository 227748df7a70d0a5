/*
 * Function object that does nothing when invoked, usable as a no-op callback.
 */
package app.orderstatus.observers

object EmptyUnitAction: () -> Unit {
  override fun invoke() {
  }
}
