/*
 * Finishes the prize activity with result code 102. Both calls are skipped when the fragment is
 * detached.
 */
package account.menu

import com.velrevo.presentation.views.fragments.PrizeSelectedFragment
import io.reactivex.functions.Consumer as d_2

class PrizeSelectedFinishConsumer(private val prizeFragment: PrizeSelectedFragment) : d_2<Any> {
    override fun accept(p1: Any) {
        prizeFragment.activity?.setResult(102)
        prizeFragment.activity?.finish()
    }
}
