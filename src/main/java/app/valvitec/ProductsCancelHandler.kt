/*
 * Cancellation hook for the kind-2 department step. It removes the lifecycle owner's observers
 * from departmentDetailLiveData, so DepartmentObserver stops receiving results.
 */
package app.valvitec

import app.home.DepartmentDetailViewModel
import app.process.ScreenEvent

class ProductsCancelHandler(
    val handler: PriteNoEventHandler,
    val event: ScreenEvent
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        (handler.viewModel as DepartmentDetailViewModel).departmentDetailLiveData.removeObservers(handler.lifecycleOwner)
    }
}
