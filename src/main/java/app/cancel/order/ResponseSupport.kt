/*
 * Callbacks that a support request sender uses to report that it has sent and whether it is
 * sending.
 */
package app.cancel.order

interface ResponseSupport {
    fun onSent()
    fun setSending(sending: Boolean)
}
