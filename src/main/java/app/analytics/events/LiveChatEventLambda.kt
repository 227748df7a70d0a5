/*
 * Registers live_chat on the order tracker's platforms plus AppsflyerPlatform.
 * LiveChatSourceLambda reads the chat id and order id kept here.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform

class LiveChatEventLambda(
    val parent: OrderEventTracker,
    val chatId: String,
    val orderId: String
) : (EventRegistry) -> Unit {
    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(
            parent.context + AppsflyerPlatform,
            "live_chat",
            LiveChatSourceLambda(this)
        )
    }
}
