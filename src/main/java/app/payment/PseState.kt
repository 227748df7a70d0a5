/*
 * Sealed set of payment states: idle, loading, or success holding the URL.
 */
package app.payment

sealed class PseState {
    object Idle : PseState()
    object Loading : PseState()
    data class Success(val psePaymentUrl: String) : PseState()
}
