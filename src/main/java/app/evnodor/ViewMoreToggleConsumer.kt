/*
 * Toggles EvnoDorFragment's description between unlimited lines and five lines on each Unit from
 * the see-more clicks, using the label's current text as the only state.
 */
package app.evnodor

import com.leanplum.internal.Operation
import com.velrevo.R
import io.reactivex.functions.Consumer

internal class ViewMoreToggleConsumer<T>(private val evnoDorFragment: EvnoDorFragment) :
    Consumer<T> {
    override fun accept(it: T) {
        it as Unit
        with(evnoDorFragment.binding.txvEvnoDorSeeMore) {
            // Only the exact btn_view_more text expands; any other text, including btn_view_less,
            // collapses and sets the label back to btn_view_more.
            text = if (text == evnoDorFragment.getString(R.string.btn_view_more)) {
                Operation.runOnUiThread(ListRefreshRunnable(evnoDorFragment))
                evnoDorFragment.showDescription(
                    maxLines = Integer.MAX_VALUE,
                    description = evnoDorFragment.getDescription()
                )
                evnoDorFragment.getString(R.string.btn_view_less)
            } else {
                Operation.runOnUiThread(DelayedListRefreshRunnable(evnoDorFragment))
                evnoDorFragment.showDescription(
                    maxLines = 5,
                    description = evnoDorFragment.getDescription()
                )
                evnoDorFragment.getString(
                    com.velrevo.R.string.btn_view_more
                )
            }
        }
    }
}
