/*
 * Sums quantities and prices over the cart's products, collects their ids and wraps these in a
 * CheckoutStartedEvent. The event fills an EventRegistry, and the registry's platform events are
 * turned into the batch sent to the fragment's payment event tracker, so the event has to be
 * invoked before tracking.
 */
package app.cart3

import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import app.analytics.events.CheckoutStartedEvent
import com.velrevo.presentation.models.ProductModel
import kotlin.math.abs

/**
 * Computes totals from products, builds event data and sends it to the payment event tracker.
 */
internal class CartTotalsLambda(
    private val fragment: CartFragment,
) : (@JvmSuppressWildcards List<ProductModel>) -> Unit {
    override fun invoke(products: List<ProductModel>) {
        val ids = mutableListOf<String>()
        var totalQuantity = 0
        var totalCartValue = 0.0
        products.forEach {
            val specialPrice = it.specialPrice ?: 0.0
            val price = it.price ?: 0.0
            val groupPriceType = it.quantitySpecialPrice ?: -1
            val quantity = it.cartQuantity
            totalQuantity += quantity
            // quantitySpecialPrice is a group size: 0 gives every unit the special price, a
            // positive n gives it to the first n units and the regular price to the rest, and null
            // (-1) means regular price. Missing prices count as 0.0. Example: special 2.0, price
            // 3.0, n 2, quantity 5 gives 2*2.0 + 3*3.0 = 13.0.
            val subTotal = when {
                specialPrice > 0 && groupPriceType == 0 -> specialPrice * quantity
                specialPrice > 0 && groupPriceType > 0 && quantity > groupPriceType -> (specialPrice * groupPriceType) + (price * abs(quantity - groupPriceType))
                quantity <= groupPriceType && specialPrice > 0 && groupPriceType > 0 -> specialPrice * quantity
                quantity <= groupPriceType -> price * quantity
                else -> price * quantity
            }
            totalCartValue += subTotal
            ids.add(it.id.toString())
        }
        val checkoutEvent = CheckoutStartedEvent(
            tracker = fragment.paymentEventTracker.value,
            items = ids,
            itemCount = products.size,
            totalItems = totalQuantity,
            totalPrice = totalCartValue,
        )
        val registry = EventRegistry()
        checkoutEvent.invoke(registry)
        fragment.paymentEventTracker.value.track(EventBatch(EventFactory.create(registry.platformEvents)))
    }
}
