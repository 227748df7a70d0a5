/*
 * Fills the Facebook product parameters from a RebuyEventBuilder: the quantity as text, a fixed
 * product content type and the joined items. It also adds the configured currency and the total as
 * the value.
 */
package app.analytics.events

import analytics.EventParametersBuilder

class FacebookProductEventBuilder(val owner: RebuyEventBuilder) :
  (EventParametersBuilder) -> Unit {
  override fun invoke(parameters: EventParametersBuilder) {
    parameters.putParameter("fb_num_items", owner.quantity.toString())
    parameters.putParameter("fb_content_type", "product")
    // Items a and b give "[a,b]"; an empty list gives "[]".
    parameters.putParameter("fb_content_id", owner.items.joinToString(",", "[", "]"))
    parameters.putParameter("fb_currency", owner.owner.configUC.configRepository.getCurrency())
    parameters.value(owner.total)
  }
}
