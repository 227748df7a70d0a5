/*
 * On each event, applies the relevance sort to the search activity, passing its localized label,
 * the number 1 and the key "default".
 */
package search.ui

import com.velrevo.R
import com.velrevo.ui.SearchActivity
import io.reactivex.functions.Consumer

internal class RelevanceSortConsumer(
    private val activity: SearchActivity
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        val description = activity.getString(R.string.general_relevance)
        SearchActivity.applySort(activity, description, 1, "default")
    }
}
