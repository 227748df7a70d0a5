package app.contracts

/**
 * Stores the on/off state of the checkout toggle.
 */
interface CheckoutToggleStore {
    fun setCheckoutToggle(status: Boolean)
    fun getCheckoutToggle(): Boolean
}
