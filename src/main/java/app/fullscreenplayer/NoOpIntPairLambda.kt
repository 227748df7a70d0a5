/*
 * Shared do-nothing handler for callbacks that take two Int arguments.
 */
package app.fullscreenplayer

internal object NoOpIntPairLambda : (Int, Int) -> Unit {

  override fun invoke(p1: Int, p2: Int) {}
}
