/*
 * Display callbacks that DepartmentObserver calls for each department loading state.
 */
package app.valvitec

import com.velrevo.domain.models.department.Department

interface DepartmentView {
    fun showLoading2()
    fun showErrorMessage()
    fun showDepartment(department: Department)
}
