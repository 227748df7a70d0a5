/*
 * Actions sent to the player, as singletons plus two data classes carrying a segment index or an
 * animation duration.
 */
package app.player

sealed class PlayerAction {
  object Initialize : PlayerAction()
  /**
   * toString prints SetReadyToPlay here and Play for Progress, so logs show those labels instead
   * of the class names.
   */
  data class ReadyToPlay(val index: Int) : PlayerAction() {
    override fun toString(): String = "SetReadyToPlay(index=$index)"
  }
  object Play : PlayerAction()
  data class Progress(val animationDuration: Long) : PlayerAction() {
    override fun toString(): String = "Play(animationDuration=$animationDuration)"
  }
  object Buffer2 : PlayerAction()
  object Finish : PlayerAction()
  object Reset : PlayerAction()
  object Pause : PlayerAction()
}
