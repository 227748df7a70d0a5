package app.cart3

/**
 * Notifies cart adapter item changed at position.
 */
internal class AdapterItemChangedAction(
    private val fragment: CartFragment,
    private val position: Int,
) : () -> Unit {
    /**
     * Redraws the row at the given position so that a swiped-away item shows again when prize
     * deletion is cancelled.
     */
    override fun invoke() {
        fragment.cartAdapter.notifyItemChanged(position)
    }
}
