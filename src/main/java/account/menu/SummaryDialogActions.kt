/*
 * Button callbacks of the order summary's dialogs; each holds the summary fragment and either
 * sends the order again or goes back.
 */
package account.menu

/** Discount no longer valid, positive: the order is sent again, accepting the changed cart. */
class RemoveDiscountCodeLambda(private val fragment: LanviLixFragment) : () -> Unit {
    override fun invoke() {
        // The flag is set before confirmOrder, so the new send already carries it.
        fragment.summaryVm.cartChanged = true
        fragment.confirmOrder()
    }
}

/** Discount no longer valid, negative: back to editing the products. */
class DiscountNegativeListener(private val fragment: LanviLixFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.onBackPressed()
    }
}

/** Minimum amount not reached: back to editing the products, whichever button. */
class MinimumAmountListener(private val fragment: LanviLixFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.onBackPressed()
    }
}
