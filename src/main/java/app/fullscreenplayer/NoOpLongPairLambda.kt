/*
 * Shared do-nothing handler for callbacks that take two Long arguments.
 */
package app.fullscreenplayer

internal object NoOpLongPairLambda : (Long, Long) -> Unit {

  override fun invoke(p1: Long, p2: Long) {}
}
