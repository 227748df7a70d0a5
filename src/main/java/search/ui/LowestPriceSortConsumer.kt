/*
 * On each event, applies the lowest-price sort to the search activity, passing its localized
 * label, the number 3 and the key "lowestPrice".
 */
package search.ui

import com.velrevo.R
import com.velrevo.ui.SearchActivity
import io.reactivex.functions.Consumer

internal class LowestPriceSortConsumer(
    private val activity: SearchActivity
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        val description = activity.getString(R.string.general_lower_price)
        SearchActivity.applySort(activity, description, 3, "lowestPrice")
    }
}
