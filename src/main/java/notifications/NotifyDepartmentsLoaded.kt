/*
 * Action carrying the loaded list of home departments to its handlers.
 */
package notifications

import app.actions.Action
import com.velrevo.domain.models.home.Department

data class NotifyDepartmentsLoaded(val departments: List<Department>) : Action
