package app.state

/**
 * Defines the state of the cart savings information.
 */
sealed class CartSavingsState {
    data class Success(
        val timeSaved: Long,
        val discountForPromotions: Double,
        val saveAgainstOthers: Double,
        val productsCartQuantityWithSpecialPrice: Int,
        val totalSavings: Double
    ) : CartSavingsState()
}
