/*
 * Parameter block that copies two values from the LiveChatEventLambda it was built for, then adds
 * the generic defaults of that event's parent tracker; the context argument is not used.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/**
 * The order and its status, in the order LiveChatEventLambda takes them (as the other order help
 * events send them), then the generic defaults.
 */
class LiveChatSourceLambda(val event: LiveChatEventLambda) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        builder.putParameter("orderId", event.chatId)
        builder.putParameter("status", event.orderId)
        event.parent.addDefaultParameters(builder)
    }
}
