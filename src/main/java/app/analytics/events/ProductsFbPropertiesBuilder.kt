/*
 * Builds fb_-prefixed content parameters for purchased products. It sets a fixed content type, a
 * bracketed id list and a JSON array of id and quantity objects, and it sets the total price as
 * the value.
 */
package app.analytics.events

import analytics.EventParametersBuilder

class ProductsFbPropertiesBuilder(val inner: ProductPurchasedEventBuilder) : (EventParametersBuilder) -> Unit {
override fun invoke(params: EventParametersBuilder) {
        params["fb_content_type"] = "product"
        // Ids become bare numbers, so products (12, 3) and (40, 1) give [12,40].
        params["fb_content_id"] = inner.products
            .map { it.first.toLong() }
            .joinToString(separator = ",", prefix = "[", postfix = "]")

        // The same products become [{"id": "12", "quantity": 3},{"id": "40", "quantity": 1}].
        params["fb_content"] = inner.products.joinToString(separator = ",", prefix = "[", postfix = "]",
            transform = OrderItemJsonFormatter
        )

        params.value(inner.totalPrice.element)
    }
}
