/*
 * Opens SearchActivity so the user can add products to the order being edited. It computes how far
 * the edit list falls short of the store's minimum order amount. It then packs that gap, the store
 * and zone ids, and the new products already added into the intent extras. It also packs the ids
 * of existing products to exclude, a store summary and the store type. The activity is launched
 * for a result with request code 863.
 */
package account.menu

import android.content.Intent
import app.editorder2.EditOrderItem
import com.velrevo.presentation.models.HelpCenterNewProductModel
import com.velrevo.presentation.models.StoreData
import com.velrevo.ui.SearchActivity
import io.reactivex.functions.Consumer as d_2

class OpenSearchConsumer(private val editFragment: EditOrderFragment) : d_2<Any> {
    override fun accept(p1: Any) {

        // A missing orderDetails or store counts as a minimum of 0.0.
        val minimumOrderAmount = with(editFragment) { viewModel.orderDetails?.store?.minimumOrderAmount ?: 0.0 }
        val currentCartValue = with(editFragment) {
            // Only ProductItem rows count toward the cart value, through newTotalPrice. New and
            // deleted items add 0.0.
            EditOrderFragment.requireAdapter(this).itemController.items.sumOf {
                when (it) {
                    is EditOrderItem.ProductItem -> it.product.newTotalPrice
                    else -> 0.0
                }
            }
        }
        // For example, a minimum of 50.0 and a cart of 30.0 give 20.0. A cart of 60.0 gives -10.0,
        // which is sent as 0.0 below.
        val missingValue = minimumOrderAmount - currentCartValue

        with(editFragment) {
            // The activity is the caller here, so the result is delivered to the activity's
            // onActivityResult rather than the fragment's.
            requireActivity().startActivityForResult(
                Intent(requireContext(), SearchActivity::class.java).apply {
                    putExtra(
                        "come_from_help_center",
                        true
                    )
                    putExtra("store_id", storeId)
                    putExtra("zone_id", zoneId)
                    putExtra(
                        "minimum_order_value",
                        viewModel.orderDetails?.store?.minimumOrderAmount ?: 0.0
                    )
                    putExtra(
                        "minimum_order_value_in_search",
                        if (missingValue > 0) missingValue else 0.0
                    )
                    // These extras read editOrderAdapter.items, while the total above reads the
                    // item controller's items. Each NewProductItem becomes a
                    // HelpCenterNewProductModel: a null specialPrice is sent as 0.0, and price
                    // fills two argument slots.
                    putParcelableArrayListExtra(
                        "products",
                        ArrayList(editOrderAdapter.items.mapNotNull {
                            when (it) {
                                is EditOrderItem.NewProductItem -> {
                                    HelpCenterNewProductModel(
                                        it.product.id, it.product.cartQuantityIncreased, it.product.quantityProduct,
                                        it.product.name, it.product.unit, it.product.pum, it.product.image,
                                        it.product.price, it.product.specialPrice ?: 0.0,
                                        it.product.hasSpecialPrice, it.product.price,
                                        it.product.quantitySpecialPrice
                                    )
                                }
                                else -> null
                            }
                        })
                    )
                    // Each existing ProductItem contributes its store product id, narrowed to Int.
                    putIntegerArrayListExtra(
                        "ids_product_to_remove",
                        ArrayList(editOrderAdapter.items.mapNotNull {
                            when (it) {
                                is EditOrderItem.ProductItem -> it.product.storeProduct.id.toInt()
                                else -> null
                            }
                        })
                    )
                    putExtra(
                        "store_data",
                        viewModel.orderDetails?.let {
                            StoreData(
                                it.store.id.toInt(),
                                it.store.title,
                                it.store.logoUrl,
                                it.store.appBackgroundColor,
                                it.store.appBackgroundSecondaryColor
                            )
                        }
                    )
                    putExtra(
                        "storeType",
                        viewModel.orderDetails?.store?.type ?: ""
                    )
                },
                863
            )
        }
    }
}
