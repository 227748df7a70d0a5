/*
 * Closed set of two singleton screen actions, open and close.
 */
package app.state2

sealed class ScreenAction {

    object ScreenOpenAction : ScreenAction()
    object ScreenCloseAction : ScreenAction()



}
