/*
 * Receives cart products from an RxJava stream and logs purchase analytics. It logs one event per
 * product while summing a running price, then one Facebook product_purchased event with every id
 * and quantity pair and the total. The total is a Ref.DoubleRef shared by reference with every
 * logged event.
 */
package app.analytics.events

import com.velrevo.domain.models.productOriginData.ProductWithOriginData
import kotlin.jvm.internal.Ref
import io.reactivex.functions.Consumer as d_2
import util.formatNameQuantityUnit

class CartProductsConsumer<T>(val cartTracker: PaymentEventTracker, val storeId: Int): d_2<List<ProductWithOriginData>> {
    override fun accept(productsWithOriginData: List<ProductWithOriginData>) {
        var productsFb = Ref.DoubleRef()
        productsFb.element = 0.0
        val totalPrice = productsFb
        // An empty list still logs product_purchased, with a total of 0.0.
        val products = productsWithOriginData.map { it.id to it.cartQuantity }
        for (product in productsWithOriginData) {
            val quantitySpecialPrice = product.quantitySpecialPrice
            val production = product.specialPrice
            val cartQuantity = product.cartQuantity
            val price = product.price
            val nameBrand = formatNameQuantityUnit(product.name, product.quantity, product.unit)

            // The special price covers the first quantitySpecialPrice units, or every unit when that limit is 0
            val priceFB = when {
                production > 0 && quantitySpecialPrice == 0 -> production * cartQuantity
                // Example: special price 8.0 for 2 units, regular price 10.0, 5 in the cart gives
                // 8.0*2 + 10.0*3 = 46.0.
                production > 0 && cartQuantity > quantitySpecialPrice -> ((production * quantitySpecialPrice) + (price * (cartQuantity - quantitySpecialPrice)))
                // Example: 2 in the cart with a limit of 3 at special price 8.0 gives 16.0.
                cartQuantity <= quantitySpecialPrice && production > 0 && quantitySpecialPrice > 0 -> production * cartQuantity
                else -> price * cartQuantity
            }
            // The total is updated before the per-product event is logged, so that event's ref
            // already includes this product.
            val total = totalPrice.element + priceFB
            totalPrice.element = total
            cartTracker.logEvent(ProductPurchasedEvent(product, nameBrand, price, cartQuantity,this@CartProductsConsumer, totalPrice))
        }
        cartTracker.logEvent(ProductPurchasedEventBuilder(products, totalPrice))
    }
}
