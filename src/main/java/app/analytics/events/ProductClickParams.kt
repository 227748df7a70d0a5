/*
 * Writes the parameters of a product click into a builder, starting with the tracker's store
 * defaults and then mixing fields of the ProductAddedEvent with fields of its product model.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

// Analytics event builders for tracking user interactions and behaviors.
// Each event class defines specific tracking for screens and user actions.

internal class ProductClickParams(
    val event: ProductAddedEvent
) : (EventParametersBuilder, EventContext) -> Unit {
  override fun invoke(
      builder: EventParametersBuilder,
      eventContext: EventContext
  ) {
    event.tracker.addDefaultParametersForStoreEvent(builder)
    // The absolute value of productId goes under quantity: -7 becomes 7, while 0 or 5 stays as is.
    builder.putParameter(
        "quantity",
        if (event.productId <= 0) event.productId * -1 else event.productId
    )
    // bannerId is filled from event.quantity.
    builder.putParameter(
        "bannerId",
        event.quantity
    )
    builder.putParameter(
        "position",
        event.position
    )
    builder.putParameter(
        "screen",
        event.tracker.screenEventsDispatcher.getScreenName()
    )
    builder.putParameter(
        "priteNoId",
        event.shelfId
    )
    // The product's departmentId and shelfId stay null when missing, while sponsored and storyId
    // fall back to zero. storyId is read from event.departmentId.
    builder.putParameter(
        "departmentId",
        event.product.departmentId
            ?.toInt()
    )
    builder.putParameter(
        "shelfId",
        event.product.shelfId
            ?.toInt()
    )
    builder.putParameter(
        "name",
        event.source
    )
    builder.putParameter(
        "price",
        event.product.price
    )
    builder.putParameter(
        "specialPrice",
        event.product.specialPrice
    )
    builder.putParameter(
        "storeProductId",
        event.product.id
            .toInt()
    )
    builder.putParameter(
        "sponsored",
        event.product.sponsored ?: 0
    )
    builder.putParameter(
        "storyId",
        event.departmentId ?: 0L
    )
    builder.putParameter(
        "textSearched",
        event.sourceName
    )
  }
}
