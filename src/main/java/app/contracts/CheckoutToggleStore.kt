/*
 * Stores a checkout-enabled flag that isCheckoutEnabled reads back.
 */
package app.contracts

interface CheckoutToggleStore {
    fun setCheckoutEnabled(enabled: Boolean)
    fun isCheckoutEnabled(): Boolean
}
