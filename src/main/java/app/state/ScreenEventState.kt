/*
 * Three data-free states for whether a screen is idle, opened or closed.
 */
package app.state

sealed class ScreenEventState {
    object ScreenIdle : ScreenEventState()
    object ScreenOpened : ScreenEventState()
    object ScreenClosed : ScreenEventState()
}
