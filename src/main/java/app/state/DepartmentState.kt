/*
 * Sealed states for loading departments, with errors given either as a resource id or as text.
 */
package app.state

import com.velrevo.domain.models.home.Department

sealed class DepartmentState{

    object DepartmentLoading : DepartmentState()

    data class Success(
        val departments : List<Department>,
    ) : DepartmentState()

    data class ErrorReturnResource(val resource: Int): DepartmentState()

    /**
     * The message defaults to null, so this error can be built without any text.
     */
    data class ErrorReturnMessage(val message: String? = null) : DepartmentState()

}
