/*
 * Handles a login step's error. A WorkflowException notifies the login use case and resets that
 * step's LiveData. Any other error goes to postLoginStep with the same step, the call
 * ActionRunnable makes.
 */
package app.presentation2

import app.exception.WorkflowException
import app.state.ExportState
import app.state.ReturnState
import app.state.SubmitState
import app.util.Event

class WorkflowErrorConsumer<T: Any>(private val owner: LoginViewModel, private val step: Int) : io.reactivex.functions.Consumer<T> {
    override fun accept(o: T) {
        val error = o as Throwable
        if (error is WorkflowException) {
            owner.loginUserUC.onWorkflowError()
            // Steps 0 to 3 are phone, email, Facebook and send-user; any other step only calls
            // onWorkflowError.
            when (step) {
                0 -> owner.stateLoginPhone.value = Event(ExportState.ExportDone)
                1 -> owner.stateLoginEmail.value = ReturnState.Reset
                2 -> owner.stateLoginFacebook.value = ReturnState.Reset
                3 -> owner.stateSendUser.value = SubmitState.Submitting
            }
        } else {
            LoginViewModel.postLoginStep(owner, step)
        }
    }
}
