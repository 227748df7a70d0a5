/*
 * Receives the current cart contents and applies them to the suggested products on the product
 * detail screen. It copies cart quantities onto matching products, tracks impressions for the
 * first items, refreshes the sponsored adapter and shows the suggested list.
 */
package app.ui.listeners2

import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R
import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.views.activities.ProductDetailActivity
import views.ViewVisibility

class CartProductsUpdater(
    private val activity: ProductDetailActivity,
    private val products: List<ProductModel>
) : Function1<List<ProductModel>, Unit> {
    override fun invoke(cartProducts: List<ProductModel>) {
        products.forEach { productModel ->
            val cartProduct = cartProducts.firstOrNull { it.id == productModel.id }
            cartProduct?.let {
                productModel.cartQuantity = it.cartQuantity
            }
        }

        if (products.isNotEmpty()) {
            // Only positions 0 and 1 are tracked. With a single product, only index 0 is tracked.
            for (i in 0..1) {
                if (i < products.size) {
                    val product = products[i]
                    ProductDetailActivity.trackProductImpression(activity, product, i)
                }
            }
        }

        activity.sponsoredProductAdapterLazy.value.also { productsWithStoreAdapter ->
            productsWithStoreAdapter.updateAdapterList(products)
        }

        val suggestedProductsLayout = activity.findCachedViewById(R.id.cnlContainerSuggestedList) as ConstraintLayout
        ViewVisibility.show(suggestedProductsLayout)
    }
}
