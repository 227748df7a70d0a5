package app.department

import com.velrevo.presentation.views.events.HandlerDepartmentEvents

object UpdateQuantityFilter : io.reactivex.functions.Predicate<HandlerDepartmentEvents.Event> {
    override fun test(it: HandlerDepartmentEvents.Event): Boolean {
        // Passes only quantity update events.
        return it is HandlerDepartmentEvents.Event.UpdateProductQuantity
    }
}
