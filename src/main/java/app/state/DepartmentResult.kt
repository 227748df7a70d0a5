package app.state

import com.velrevo.domain.models.department.Department

/**
 * Department states, where only Success carries a loaded Department.
 */
sealed class DepartmentResult {
    object Loading : DepartmentResult()
    object Idle : DepartmentResult()
    data class Success(val department: Department) : DepartmentResult()
}
