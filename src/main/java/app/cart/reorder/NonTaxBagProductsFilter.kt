/*
 * Returns a new list of the order's products without shopping tax bag products, keeping the rest
 * in their order. An empty input gives an empty list.
 */
package app.cart.reorder

import com.velrevo.domain.models.cartFromOrder.ProductsCartFromOrder
import com.velrevo.domain.models.product.ProductType
import io.reactivex.functions.Function

object NonTaxBagProductsFilter : Function<List<ProductsCartFromOrder>, List<ProductsCartFromOrder>> {
    override fun apply(products: List<ProductsCartFromOrder>): List<ProductsCartFromOrder> {
        // The input list is left unchanged.
        val productsWithoutTaxBag = ArrayList<ProductsCartFromOrder>()
        for (product in products) {
            if (product.productType !== ProductType.SHOPPING_TAX_BAG) {
                productsWithoutTaxBag.add(product)
            }
        }

        return productsWithoutTaxBag
    }
}
