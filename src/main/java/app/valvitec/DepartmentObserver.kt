/*
 * Drives the kind-2 department step by mapping each DepartmentResult to a DepartmentView call.
 * Success and Idle both end the step through awaitClose. Loading only shows progress and leaves
 * the coroutine suspended.
 */
package app.valvitec

import androidx.lifecycle.Observer
import kotlinx.coroutines.CancellableContinuation
import app.state.DepartmentResult
import app.process.ScreenEvent

class DepartmentObserver(
    val continuation: CancellableContinuation<ScreenEvent>,
    val handler: PriteNoEventHandler,
    val event: ScreenEvent
) : Observer<DepartmentResult> {
    override fun onChanged(t: DepartmentResult?) {
        when (t) {
            is DepartmentResult.Success -> {
                (handler.view as DepartmentView).showDepartment(t.department)
                handler.awaitClose(continuation)
            }
            is DepartmentResult.Idle -> {
                (handler.view as DepartmentView).showErrorMessage()
                // Idle is shown as an error, yet the step still resumes normally with EmptyAction
                // instead of cancelling.
                handler.awaitClose(continuation)
            }
            is DepartmentResult.Loading -> {
                (handler.view as DepartmentView).showLoading2()
            }
            // A null emission is ignored and does not resume.
            null -> Unit
        }
    }
}
