/*
 * A callback that marks the cart as changed on summaryVm before calling confirmOrder.
 */
package account.menu

class EnableAndReloadLambda(private val menuFragment: LanviLixFragment) : (() -> Unit) {
    override fun invoke() {
        menuFragment.summaryVm.cartChanged = true
        menuFragment.confirmOrder()
    }
}
