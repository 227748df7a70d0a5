/*
 * A Boolean callback that discards its argument, for calls whose result is not needed.
 */
package app.home2

object IgnoreBooleanAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
