/*
 * Three screen states, none carrying data: hidden, idle or loading.
 */
package app.helpcenter.state

sealed class ScreenState {
    object Hidden : ScreenState()
    object Idle : ScreenState()
    object Loading : ScreenState()
}
