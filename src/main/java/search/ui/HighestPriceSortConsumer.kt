/*
 * On each event, applies the highest-price sort to the search activity, passing its localized
 * label, the number 4 and the key "highestPrice".
 */
package search.ui

import com.velrevo.R
import com.velrevo.ui.SearchActivity
import io.reactivex.functions.Consumer

internal class HighestPriceSortConsumer(
    private val activity: SearchActivity
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        val description = activity.getString(R.string.general_higher_price)
        SearchActivity.applySort(activity, description, 4, "highestPrice")
    }
}
