/*
 * Updates the featured screen from department-state changes. On success the new departments
 * replace the contents of both the fragment's department store and its featured adapter, then the
 * adapter refreshes and the offline view is hidden. Either error kind shows the offline view, and
 * loading changes nothing.
 */
package storehome

import androidx.lifecycle.Observer
import app.state.DepartmentState

class DepartmentStateObserver(
    private val fragment: FeaturedFragment
) : Observer<DepartmentState> {

    override fun onChanged(state: DepartmentState) {
        when (state) {
            is DepartmentState.Success -> {
                // clear then addAll replaces the contents in place, so anything holding this same
                // list object sees the new departments.
                fragment.departmentsStore.run {
                    val departments = state.departments
                    this.departments.clear()
                    this.departments.addAll(departments)
                }
                fragment.featuredDepartmentsAdapter.run {
                    val departments = state.departments
                    this.departments.clear()
                    this.departments.addAll(departments)
                    notifyDataSetChanged()
                }
                fragment.hideNoInternetState()
            }
            is DepartmentState.ErrorReturnMessage -> {
                // The message variant's own text is not used here; null is passed instead.
                fragment.showNoInternetState(null)
            }
            is DepartmentState.ErrorReturnResource -> {
                // Only the resource variant gets a text, resolved through the fragment's
                // getString.
                fragment.getString(state.resource).let {
                    fragment.showNoInternetState(it)
                }
            }
            is DepartmentState.DepartmentLoading -> Unit
        }
    }
}
