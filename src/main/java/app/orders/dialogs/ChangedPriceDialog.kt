/*
 * Subclass of the order-news dialog that lists products whose price changed. onCreate makes it
 * non-cancelable and fills subtitle and description before the base copies them into views.
 * onViewCreated attaches the adapter with items from the arguments. The confirm button posts to
 * dismissEvents and then dismisses.
 */
package app.orders.dialogs

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.presentation.models.editOrder.EditOrderNewProductUpdated as CartItem
import app.editorder2.ChangedProductsAdapter
import com.velrevo.R

class ChangedPriceDialog : BaseOrderNewsDialog() {

    val productsAdapter = ChangedProductsAdapter()

    val dismissEvents = MutableLiveData<Unit>()

    /**
     * Observers of dismissEvents get the event before dismiss() runs.
     */
    init {
        dismissAction = {
            dismissEvents.value = Unit
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        // Falls back to an empty subtitle when no context is attached.
        subtitle = context?.getString(R.string.description_products_that_changed_price).orEmpty()
        description = arguments?.getString(EXTRA_DESCRIPTION).orEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing list gives an empty adapter rather than a failure.
        val products = arguments?.getParcelableArrayList<CartItem>(EXTRA_PRODUCTS).orEmpty().toList()
        productsAdapter.items = products
        productsAdapter.notifyDataSetChanged()
        // Looks up the same RecyclerView the base binding holds. This runs after
        // super.onViewCreated, so the divider is already added.
        requireView().findViewById<RecyclerView>(R.id.rcvOrderNewsHC)!!.adapter = productsAdapter
    }

    companion object {
        /**
         * AlreadyBoughtDialog reads its products under this same key.
         */
        const val EXTRA_PRODUCTS = "EXTRA_PRODUCTS"
        const val EXTRA_DESCRIPTION = "EXTRA_DESCRIPTION"
    }
}
