package app.cart3

/**
 * Handles prize redeem action by deleting the cart item.
 */
internal class PrizeRedeemAction(
    private val fragment: CartFragment,
    private val prizeId: Int,
) : () -> Unit {
    /**
     * Runs when the prize-loss dialog is confirmed, so the item is deleted only after the user
     * accepts losing the prize.
     */
    override fun invoke() {
        fragment.deleteCartItem(prizeId)
    }
}
