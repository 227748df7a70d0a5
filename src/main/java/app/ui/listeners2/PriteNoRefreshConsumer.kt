/*
 * On each Unit signal, calls openSearch with null on PriteNoDetailActivity, inside its companion
 * object's scope.
 */
package app.ui.listeners2

import com.velrevo.presentation.views.activities.PriteNoDetailActivity
import io.reactivex.functions.Consumer

class PriteNoRefreshConsumer(
    private val activity: PriteNoDetailActivity
) : Consumer<Unit> {
    override fun accept(event: Unit) {
        with(PriteNoDetailActivity) {
            activity.openSearch(null)
        }
    }
}
