/*
 * Defines the four states, as singleton objects, that the payment methods screen can be in.
 */
package app.payment.state

sealed class PaymentMethodsState {
    object Loading : PaymentMethodsState()
    object Success : PaymentMethodsState()
    object Error : PaymentMethodsState()
    object Failure : PaymentMethodsState()
}
