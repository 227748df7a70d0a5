/*
 * Routes delete-state updates for cart items. A prize item with showDialog set opens
 * LoosePrizeDialog with three actions bound to the same position: one deletes the item, one
 * refreshes that row, and one opens the prize terms. Without the dialog flag, or for a plain
 * removal, the item is deleted directly.
 */
package app.cart3

import androidx.lifecycle.Observer
import cartstate.DeleteProductState
import prize.dialogs.LoosePrizeDialog

/**
 * Handles prize delete flow states: show loose dialog or proceed with deletion.
 */
internal class PrizeResultObserver(
    private val fragment: CartFragment,
) : Observer<DeleteProductState?> {
    override fun onChanged(it: DeleteProductState?) {
        when (it) {
            is DeleteProductState.Prize -> {
                if (it.showDialog) {
                    val position = it.position
                    // Without campaignPrizeData, neither the dialog nor any deletion happens.
                    fragment.campaignPrizeData?.let { prize ->
                        LoosePrizeDialog().apply {
                            showLoosePrize(
                                fragment.requireActivity().supportFragmentManager,
                                prize.brand,
                                prize.prizeType,
                                PrizeRedeemAction(fragment, position),
                                AdapterItemChangedAction(fragment, position),
                                OpenTermsAction(prize, fragment, position),
                            )
                        }
                    }
                } else {
                    fragment.deleteCartItem(it.position)
                }
            }

            is DeleteProductState.Removed -> fragment.deleteCartItem(it.position)

            else -> Unit
        }
    }
}
