/*
 * Fills one forgotten-coupon funnel step, storing couponCode under orderId and reason under
 * status. The owner's default parameters follow, and the context is unused.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class OrderStatusFunnelBuilder(val parent: ForgottenCouponEventBuilder) :
  (EventParametersBuilder, EventContext) -> Unit {
  override fun invoke(parameters: EventParametersBuilder, context: EventContext) {
    parameters.putParameter("orderId", parent.couponCode)
    parameters.putParameter("status", parent.reason)
    parent.owner.addDefaultParameters(parameters)
  }
}
