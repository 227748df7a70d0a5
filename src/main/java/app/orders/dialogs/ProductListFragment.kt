/*
 * Dialog that lists unavailable products read from its EXTRA_PRODUCTS argument and shows text from
 * EXTRA_DESCRIPTION. isCancelable is false, and dismissAction posts to refreshSignal before
 * dismissing so observers can react.
 */
package app.orders.dialogs

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.editorder2.UnavailableProductAdapter
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct as CartItem
import com.velrevo.R

class ProductListFragment : BaseOrderNewsDialog() {

    private val productAdapter = UnavailableProductAdapter()
    val refreshSignal = MutableLiveData<Unit>()

    init {
        // Setting value must happen on the main thread; observers get the signal before the dialog
        // closes.
        dismissAction = {
            refreshSignal.value = Unit
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subtitle = context?.getString(R.string.description_products_not_available) ?: ""
        description = arguments?.getString("EXTRA_DESCRIPTION") ?: ""
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or product list gives an empty list, so the adapter never
        // receives null.
        productAdapter.products = arguments
            ?.getParcelableArrayList<CartItem>("EXTRA_PRODUCTS")
            ?.toList()
            ?: listOf()
        productAdapter.notifyDataSetChanged()
        view.findViewById<RecyclerView>(R.id.rcvOrderNewsHC)!!
            .adapter = productAdapter
    }
}
