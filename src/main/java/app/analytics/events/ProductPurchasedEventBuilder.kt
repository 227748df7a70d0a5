/*
 * Sends one product_purchased event to Facebook alone, carrying the product id and quantity pairs
 * and the shared running total for ProductsFbPropertiesBuilder.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.FacebookPlatform
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ProductPurchasedEventBuilder(val products: List<Pair<Long, Int>>, val totalPrice: Ref.DoubleRef): Lambda<Unit>(1), Function1<EventRegistry, Unit> {
    override fun invoke(_registry_: EventRegistry) {
        _registry_.addPlatformEvent(FacebookPlatform, "product_purchased", ProductsFbPropertiesBuilder(this))
    }
}
