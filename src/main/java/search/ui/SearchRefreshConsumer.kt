/*
 * Asks the search activity to refresh its results each time a Unit event arrives.
 */
package search.ui

import com.velrevo.ui.SearchActivity
import io.reactivex.functions.Consumer

internal class SearchRefreshConsumer(
        private val activity: SearchActivity
) : Consumer<Unit> {
        override fun accept(category: Unit) {
                activity.refreshSearch()
        }
}
