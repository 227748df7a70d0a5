/*
 * Sealed hierarchy whose only state is a single Idle object with no payload.
 */
package app.state

sealed class SimpleState {
    object Idle : SimpleState()
}
