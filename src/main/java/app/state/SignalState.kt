/*
 * Three singleton states with no payload: Started, Finished and Stopped.
 */
package app.state

sealed class SignalState {
    object Started : SignalState()
    object Finished : SignalState()
    object Stopped : SignalState()
}
