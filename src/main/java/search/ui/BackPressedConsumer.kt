/*
 * Forwards each emitted Unit event to the search activity's back-press handling.
 */
package search.ui

import com.velrevo.ui.SearchActivity
import io.reactivex.functions.Consumer

internal class BackPressedConsumer(
    private val activity: SearchActivity
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        activity.onBackPressed()
    }
}
