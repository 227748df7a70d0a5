/*
 * Retry callback that reloads prizes for the argument orderId, or 0 if it is absent. It ignores
 * its Int argument and does nothing without a view.
 */
package account.menu

import com.velrevo.presentation.views.fragments.PrizesFragment

class PrizesReloadAction(private val fragment: PrizesFragment) : Function1<Int, Unit> {

    override fun invoke(realRetry: Int) {
        if (fragment.view != null) {
            fragment.prizesViewModel
                .loadPrizes(fragment.arguments?.getLong("orderId") ?: 0L)
        }
    }
}
