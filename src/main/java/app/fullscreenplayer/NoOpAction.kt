/*
 * Shared do-nothing default for zero-argument callbacks; invoking it has no effect.
 */
package app.fullscreenplayer

internal object NoOpAction : () -> Unit {

  override fun invoke() {}
}
