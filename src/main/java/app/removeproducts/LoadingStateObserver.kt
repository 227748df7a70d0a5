/*
 * Unwraps each Event's content as a ProductState and drives the remove-products dialog. Loading
 * shows the loading layout and an empty result dismisses the dialog. Loaded products hide the
 * loading layout, replace the adapter's list and refresh it fully. Null content and other states
 * do nothing.
 */
package app.removeproducts

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.state.ProductState
import app.util.Event
import app.views.isGone
import app.views.isVisible
import com.velrevo.R

class LoadingStateObserver(
    private val fragment: RemoveProductsDialog
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        ((value as Event<*>).content as ProductState?)?.let { productState ->
            when (productState) {
                is ProductState.ProductLoading -> {
                    fragment.findChildView<ConstraintLayout>(R.id.cnlLoading)!!.isVisible()
                }
                is ProductState.ProductEmpty -> {
                    fragment.dismiss()
                }
                is ProductState.ProductsLoadedSuccessfully -> {
                    fragment.findChildView<ConstraintLayout>(R.id.cnlLoading)!!.isGone()
                    fragment.adapter.apply {
                        products = productState.products
                    }.notifyDataSetChanged()
                }
                else -> Unit
            }
        }
    }
}
