/*
 * On each emitted signal, clears the stored order prizes and then closes the prizes fragment.
 */
package account.menu

import com.velrevo.presentation.views.fragments.PrizesFragment
import io.reactivex.functions.Consumer

class PrizesRefreshConsumer(private val fragment: PrizesFragment) :
    Consumer<Unit> {
    override fun accept(it: Unit) {
        fragment.prizesViewModel.prizesUC.orderPrizeRepository.clear()
        fragment.close()
    }
}
