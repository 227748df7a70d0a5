/*
 * Rx predicate that lets only DepartmentClear events through the stream and drops every other
 * department event.
 */
package storehome

import app.events.DepartmentEvents
import io.reactivex.functions.Predicate as Predicate2

object TabReselectFilter : Predicate2<DepartmentEvents.DepartmentEvent> {
  override fun test(event: DepartmentEvents.DepartmentEvent): Boolean {
    return event is DepartmentEvents.DepartmentEvent.DepartmentClear
  }
}
