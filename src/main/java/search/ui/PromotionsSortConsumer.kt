/*
 * On each event, applies the greater-savings sort to the search activity, passing its localized
 * label, the number 2 and the key "promotions".
 */
package search.ui

import com.velrevo.R
import com.velrevo.ui.SearchActivity
import io.reactivex.functions.Consumer

internal class PromotionsSortConsumer(
    private val activity: SearchActivity
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        val description = activity.getString(R.string.general_greater_savings)
        SearchActivity.applySort(activity, description, 2, "promotions")
    }
}
