/*
 * Receives app actions from an RxJava stream and turns each loading result into a state on the
 * view model's department or brand LiveData. A department success also records a flag in the saved
 * state handle. Brand results choose between Success and Loading depending on whether the list is
 * empty. Each of the two error actions maps to its own state.
 */
package app.presentation2

import com.velrevo.R
import io.reactivex.functions.Consumer
import app.state.BrandsState
import app.state.DepartmentState
import app.actions.Action as AppAction
import notifications.NotifyPriteNoLoaded
import notifications.NotifyDepartmentsLoaded
import notifications.NotifyErrorLoadingPriteNo
import notifications.NotifyErrorLoadingDepartments

class BrandsResultConsumer<T>(private val viewModel: ActionsViewModel) : Consumer<T> {
    override fun accept(value: T) {
        // The cast throws ClassCastException if the stream emits something other than an app
        // action, and an action matching none of the four branches changes nothing.
        val action = value as AppAction
        when (action) {
            is NotifyDepartmentsLoaded -> {
                // The flag is set before the state is published, so observers reacting to Success
                // already see it recorded.
                viewModel.savedStateHandle
                    .set(
                        "ALREADY_LOADED_DEPARTMENTS",
                        true
                    )
                viewModel._departmentsLiveData
                    .setValue(
                        DepartmentState.Success(
                            action.departments
                        )
                    )
            }
            is NotifyPriteNoLoaded -> {
                val brandsDto = action.brandsList
                // A list with three brands publishes Success carrying the whole DTO, while an
                // empty list publishes Loading instead of an empty Success.
                if (!brandsDto.brands.isEmpty()) {
                    viewModel._priteNoLiveData
                        .setValue(
                            BrandsState.Success(
                                brandsDto
                            )
                        )
                } else {
                    viewModel._priteNoLiveData
                        .setValue(BrandsState.Loading)
                }
            }
            is NotifyErrorLoadingDepartments -> {
                viewModel._departmentsLiveData
                    .setValue(
                        DepartmentState.ErrorReturnResource(
                            R.string.error_request
                        )
                    )
            }
            is NotifyErrorLoadingPriteNo -> {
                // A brand load error resets the state to Idle rather than to an error state, so no
                // message resource is carried for it.
                viewModel._priteNoLiveData
                    .setValue(BrandsState.Idle)
            }
        }
    }
}
