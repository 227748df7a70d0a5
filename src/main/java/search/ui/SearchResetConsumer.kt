/*
 * Calls the same refreshSearch as the refresh consumer on each emitted event.
 */
package search.ui

import com.velrevo.ui.SearchActivity
import io.reactivex.functions.Consumer

internal class SearchResetConsumer(
        private val activity: SearchActivity
) : Consumer<Unit> {
        override fun accept(category: Unit) {
                activity.refreshSearch()
        }
}
