package app.presentation2

import com.velrevo.R
import io.reactivex.functions.Consumer
import app.state.BrandsState
import app.state.DepartmentState
import app.actions.AppAction
import notifications.NotifyPriteNoLoaded
import notifications.NotifyDepartmentsLoaded
import notifications.NotifyErrorLoadingPriteNo
import notifications.NotifyErrorLoadingDepartments

/**
 * Routes loading actions to the departments and brand room LiveData; actions of other types are
 * ignored.
 */
class BrandsResultConsumer<T>(private val viewModel: ActionsViewModel) : Consumer<T> {
    override fun accept(value: T) {
        val action = value as AppAction
        when (action) {
            is NotifyDepartmentsLoaded -> {
                // The saved state flag records that departments loaded, surviving process
                // recreation through the saved state handle.
                viewModel.getSavedStateHandle()
                    .set(
                        "ALREADY_LOADED_DEPARTMENTS",
                        true
                    )
                viewModel.getDepartmentsLiveData()
                    .setValue(
                        DepartmentState.DepartmentSuccess(
                            action.departments
                        )
                    )
            }
            is NotifyPriteNoLoaded -> {
                val brandsDto = action.brandsList
                // An empty brand list is shown as Loading rather than Success, so the screen never
                // renders an empty brand room.
                if (!brandsDto.brands.isEmpty()) {
                    viewModel.getPriteNoLiveData()
                        .setValue(
                            BrandsState.Success(
                                brandsDto
                            )
                        )
                } else {
                    viewModel.getPriteNoLiveData()
                        .setValue(BrandsState.Loading)
                }
            }
            is NotifyErrorLoadingDepartments -> {
                viewModel.getDepartmentsLiveData()
                    .setValue(
                        DepartmentState.DepartmentResourceError(
                            R.string.error_request
                        )
                    )
            }
            is NotifyErrorLoadingPriteNo -> {
                // A brand room failure resets to Idle instead of showing an error message.
                viewModel.getPriteNoLiveData()
                    .setValue(BrandsState.Idle)
            }
        }
    }
}
