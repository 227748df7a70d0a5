package cartstate

/**
 * What the cart does with a row the user swiped away: ask first when the product holds a prize, or
 * remove it.
 */
sealed class DeleteProductState {
    /** The row at [position] takes part in a prize; [showDialog] asks before the prize is lost. */
    data class Prize(val showDialog: Boolean, val position: Int) : DeleteProductState()

    /** The row at [position] is removed at once. */
    data class Removed(val position: Int) : DeleteProductState()
}
