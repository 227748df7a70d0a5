/*
 * Holds, in a ViewModel, a mutable list of home departments plus one selected department of a
 * different Department type.
 */
package app.home

import androidx.lifecycle.ViewModel
import com.velrevo.domain.models.department.Department

class DepartmentsStore : ViewModel() {
    val departments = mutableListOf<com.velrevo.domain.models.home.Department>()
    var department: Department? = null
}
