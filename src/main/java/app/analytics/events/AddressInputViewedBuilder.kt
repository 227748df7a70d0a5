/*
 * Builds the address_input_viewed event on the parent logger's events. It adds addressType from
 * isDefault, then the default parameters switched on isEditable.
 */
package app.analytics.events

import analytics.EventRegistry

class AddressInputViewedBuilder(
  val parent: AddressTrackingLogger,
  val isDefault: Boolean,
  val isEditable: Boolean
) : (EventRegistry) -> Unit {
  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(parent.events, "address_input_viewed") {
      putParameter("addressType", parent.addressType(isDefault))
      parent.switchDefaultParameters(this, isEditable)
    }
  }
}
