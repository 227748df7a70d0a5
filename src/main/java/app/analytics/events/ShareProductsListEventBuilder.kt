/*
 * Registers share_products_list on the logger's context platforms plus Appsflyer, keeping the
 * orderId that ShareProductsListPropertiesBuilder writes into the event.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform
import kotlin.jvm.internal.Lambda

class ShareProductsListEventBuilder(val parent: ReceivedByEventLogger, val orderId: String): Lambda<Unit>(1), Function1<EventRegistry, Unit> {
    override fun invoke(_registry_: EventRegistry) {
        _registry_.addPlatformEvents(parent.context + AppsflyerPlatform, "share_products_list", ShareProductsListPropertiesBuilder(this))
    }
}
