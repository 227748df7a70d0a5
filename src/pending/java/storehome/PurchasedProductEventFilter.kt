/*
 * Rx predicate that returns true only for AppForegrounded events and filters out every other
 * AppEvent.
 */
package storehome

import app.events.AppEvents
import io.reactivex.functions.Predicate as Predicate2

object PurchasedProductEventFilter : Predicate2<AppEvents.AppEvent> {
  override fun test(event: AppEvents.AppEvent): Boolean {
    return event is AppEvents.AppEvent.AppForegrounded
  }
}
