/*
 * Sends order-completion analytics once the order's products are loaded. It counts products and
 * units, collects the product ids, checks whether the delivery cost label shows the free title,
 * and reports the completed order. It then sends either rebuy or acquisition events, chosen by the
 * productCount given to the constructor, and finally the cart products event.
 */
package app.checkout.callbacks

import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity

class ProductsLoadedHandler(
    private val activity: ConfirmOrderActivity,
    private val windowId: Int,
    private val total: Double,
    private val paymentMethod: String,
    private val productCount: Int,
) : (List<ProductModel>) -> Unit {
    override fun invoke(products: List<ProductModel>) {
        // This local count is the list size and shadows the constructor value. The tracking calls
        // use this local count, while the branch below uses the constructor's value.
        val productCount = products.size
        var totalQuantity = 0
        // One pass both builds the id list and adds up cartQuantity. For example, quantities 2 and
        // 3 give two ids and a totalQuantity of 5.
        val priceItemsIds = products.map { product ->
            totalQuantity += product.cartQuantity
            product.id
        }
        val free = activity.findViewById<MaterialTextView>(R.id.txvHomeCostValue)
            .text.toString() == activity.getString(R.string.title_free_product)
        activity.summaryUseCase.trackOrderCompleted(
            windowId,
            productCount,
            totalQuantity,
            total,
            free,
            paymentMethod,
        )

        if (this.productCount > 1) {
            activity.summaryUseCase.trackRebuyEvents(
                windowId = windowId,
                paymentMethod = paymentMethod,
                ticket = total.toString(),
                cartProductsQty = totalQuantity,
                arrayIds = priceItemsIds,
                totalCost = total,
                productsCount = productCount,
            )
        } else {
            activity.summaryUseCase.trackAcquisitionEvents(
                windowId = windowId,
                paymentMethod = paymentMethod,
                ticket = total.toString(),
                cartProductsQty = totalQuantity,
                arrayIds = priceItemsIds,
                totalCost = total,
                productsCount = productCount,
            )
        }

        activity.summaryUseCase.trackCartProducts(windowId)
    }
}
