/*
 * Rx predicate that passes only UpdateProductQuantity department events, so the cast in
 * QuantityUpdateHandler succeeds downstream.
 */
package app.department

import app.events.DepartmentEvents as HandlerDepartmentEvents

object UpdateQuantityFilter : io.reactivex.functions.Predicate<HandlerDepartmentEvents.DepartmentEvent> {
    override fun test(it: HandlerDepartmentEvents.DepartmentEvent): Boolean {
        return it is HandlerDepartmentEvents.DepartmentEvent.UpdateProductQuantity
    }
}
