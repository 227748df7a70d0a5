/*
 * Renders the departments screen from department-state changes. Loading hides the list and shows
 * sfDepartments. Success hides the offline view, refreshes the shared departments store and the
 * adapter, then shows the content. The two error kinds show the offline view.
 */
package storehome

import androidx.lifecycle.Observer
import app.home.DepartmentsStore
import com.velrevo.presentation.models.DepartmentModel
import app.state.DepartmentState
import app.ui.util.gone
import app.ui.util.visible

class DepartmentListObserver(
    private val fragment: DepartmentsFragment
) : Observer<DepartmentState> {
    override fun onChanged(state: DepartmentState) {
        when (state) {
            is DepartmentState.DepartmentLoading -> {
                // Every branch that touches binding uses !!, so an update arriving while binding
                // is null throws.
                fragment.binding!!.let {
                    it.sfDepartments.visible()
                    it.rcvDepartments.gone()
                    it.sfDepartments.c()
                    it.sfDepartments.b()
                }
            }
            is DepartmentState.DepartmentSuccess -> {
                fragment.binding!!.includeNoInternetConnection
                    .noInternetConnectionContainer.gone()
                (fragment.cartViewModel.value as DepartmentsStore).run {
                    val departments = state.departments
                    this.departments.clear()
                    this.departments.addAll(departments)
                }
                // Each department maps to a model of id, name and image URL. orEmpty keeps a null
                // URL from reaching the model.
                val departmentModels = state.departments
                    .map {
                        DepartmentModel(
                            it.id,
                            it.name,
                            it.imageListAppUrl.orEmpty()
                        )
                    }
                fragment.adapter.run {
                    departments.clear()
                    departments.addAll(departmentModels)
                    // The whole list is redrawn because no per-item change is computed here.
                    notifyDataSetChanged()
                }
                fragment.showContent()
            }
            is DepartmentState.DepartmentMessageError -> {
                // The message variant passes null rather than its own text.
                fragment.showNoInternet(null)
            }
            is DepartmentState.DepartmentResourceError -> {
                fragment.getString(state.resource).let {
                    fragment.showNoInternet(it)
                }
            }
            else -> Unit
        }
    }
}
