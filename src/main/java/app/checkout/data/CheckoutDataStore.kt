/*
 * Declares reads of the stored checkout token, code, id and payment method, and their clearing.
 */
package app.checkout.data

interface CheckoutDataStore {
    val checkoutToken: String?
    fun getCheckoutCode(): String?
    val checkoutId: String?
    fun getPaymentMethod(): Int
    fun clearCheckoutData()
}
