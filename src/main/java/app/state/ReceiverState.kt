/*
 * Either idle, or the receiver's name and phone as strings.
 */
package app.state

sealed class ReceiverState {
    object Idle : ReceiverState()
    data class WhoReceiveData(
        val name: String,
        val phone: String,
    ) : ReceiverState()
}
