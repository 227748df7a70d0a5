/*
 * Forwards a tap on a suggested product's add button to the owning adapter's addClicks LiveData,
 * as that product paired with the row's position at tap time.
 */
package app.adapters

import android.view.View
import com.velrevo.domain.models.cart.SuggestedProductsInCart

class AddSuggestedClickListener(
    private val holder: SuggestedProductsAdapter.SuggestedViewHolder,
    private val cart: SuggestedProductsInCart,
) : View.OnClickListener {
    override fun onClick(view: View) {
        notifyAddClicked()
    }

    private fun notifyAddClicked() {
        holder.adapter.addClicks.value = cart to holder.adapterPosition
    }
}
