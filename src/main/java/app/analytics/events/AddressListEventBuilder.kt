/*
 * Registers address_list on the parent's events. It records the parent's current screen name as
 * previousScreen, then adds the default parameters switched on isDefault.
 */
package app.analytics.events

import analytics.EventRegistry

class AddressListEventBuilder(
  val parent: AddressTrackingLogger,
  val isDefault: Boolean
) : (EventRegistry) -> Unit {
  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(
        parent.events, "address_list"
    ) { _ -> val parameters = this
      parameters.putParameter("previousScreen", parent.trackScreenEventsDispatcher.getScreenName())
      parent.switchDefaultParameters(parameters, isDefault)
    }
  }
}
