/*
 * Puts a chosen substitute on the adapter item whose id matches the sold-out product, then redraws
 * only that row.
 */
package account.menu

import androidx.lifecycle.Observer
import app.util.Event
import com.velrevo.presentation.models.SubstituteProductData

class SubstituteObserver<T>(private val owner: SoldOutObserver<T>) : Observer<Event<SubstituteProductData?>> {

    override fun onChanged(substituteEvent: Event<SubstituteProductData?>) {
        // Nothing happens when the event's content is null.
        substituteEvent.content?.let { substituteProductData ->
            owner.fragment.adapter.apply {
                val substitute = items.firstOrNull {
                    it.id == substituteProductData.productSoldOutId
                }
                // When no item matches the sold-out id, the adapter is left untouched.
                substitute?.run {
                    productSubstitute = substituteProductData.productSubstitute
                    notifyItemChanged(items.indexOf(substitute))
                }
            }
        }
    }
}
