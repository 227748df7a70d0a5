/*
 * Keeps the prize ids in a mutable State holder and a pending flag in a separate PrizeState
 * holder. prizeCount reads the list size on each access.
 */
package app.prizes.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The prizes the order is confirmed with (ConfirmOrderActivity's prizesViewModel): their ids go
 * with the order as its redeemed discounts.
 */
class CheckoutPrizesViewModel : ViewModel() {

    class State(var prizeIds: List<Long> = emptyList())

    val state = State()

    /** Whether a prize still waits for the order's totals. */
    class PrizeState(var isPending: Boolean = false)

    val prizeState = PrizeState()

    val prizeCount: Int
        get() = state.prizeIds.size

    /** A campaign the server no longer honours: its prize leaves the order. */
    fun checkSavingsUpdate(campaignId: Long) {
        // Rebuilds the list without any id equal to campaignId, so duplicates all go. For example,
        // [3, 5, 3] with 3 leaves [5].
        state.prizeIds = state.prizeIds.filter { it != campaignId }
    }
}
