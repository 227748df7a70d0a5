/*
 * Fills a product-added event's parameters from a ProductAddedBuilder and its product: store-event
 * defaults, quantity, current screen name, department and shelf ids, a combined display name,
 * price and store product id.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext
import app.util.formatNameQuantityUnit

class ProductAddedParams(val events: ProductAddedBuilder) :
    Function2<EventParametersBuilder, EventContext, Unit> {
    override fun invoke(
        parameters: EventParametersBuilder,
        context: EventContext
    ) {
        events.owner.addDefaultParametersForStoreEvent(parameters)
        val quantity = events.quantity
        // Removed quantities arrive negative; always report the absolute amount
        val finalQuantity = if (quantity > 0) quantity else quantity * -1
        parameters.putParameter("quantity", finalQuantity)
        parameters.putParameter("screen", events.owner.screenEventsDispatcher.getScreenName())
        val product = events.product
        // The id is converted with toInt, and a missing id is put as null.
        parameters.putParameter("departmentId", product.departmentId?.toInt())
        // A missing name, quantity or unit becomes an empty string before formatNameQuantityUnit
        // combines the three.
        val name = events.product.name ?: ""
        val quantity2 = events.product.quantity ?: ""
        val nameString = events.product.unit ?: ""
        val productName = formatNameQuantityUnit(name, quantity2, nameString)
        parameters.putParameter("shelfId", events.product.shelfId?.toInt())
        parameters.putParameter("name", productName)
        parameters.putParameter("price", events.product.price)
        parameters.putParameter("storeProductId", events.product.id.toInt())
    }
}
