/*
 * Store states: empty, unavailable, a numeric code, or a text message.
 */
package uistate

sealed class StoreState {
    object Empty : StoreState()
    object Unavailable : StoreState()
    class Code(val code: Int) : StoreState()
    class Message(val message: String) : StoreState()
}
