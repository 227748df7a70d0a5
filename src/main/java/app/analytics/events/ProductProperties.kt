/*
 * Fills a parameter builder with one product's name, prices, id and list position, then the
 * tracker's store default parameters; the event context is not used.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.base.AnalyticsMenuWrapper
import analytics.platform.EventContext

class ProductProperties(
        val tracker: AnalyticsMenuWrapper,
        val productName: String,
        val price: Double?,
        val oldPrice: Double?,
        val productId: Long?,
        val position: Int
) : (EventParametersBuilder, EventContext) -> Unit {

    override fun invoke(parametersBuilder: EventParametersBuilder, eventContext: EventContext) {
        parametersBuilder.putParameter("name", productName)
        // toInt truncates, so 9.99 is sent as 9, and a null price stays null.
        parametersBuilder.putParameter("price", price?.toInt())
        // the special price is sent unconverted, 0 when absent
        parametersBuilder.putParameter("specialPrice", oldPrice ?: 0)
        // The Long id is narrowed to Int, which keeps only its low 32 bits when the value is
        // outside the Int range.
        parametersBuilder.putParameter("storeProductId", productId?.toInt())
        parametersBuilder.putParameter("position", position)
        tracker.addDefaultParametersForStoreEvent(parametersBuilder)
    }
}
