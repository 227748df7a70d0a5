/*
 * A shared no-argument callback whose invoke does nothing at all.
 */
package app.player.error

internal object IdleUnitAction : Function0<Unit> {
    override fun invoke() {}
}
