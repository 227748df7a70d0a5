/*
 * Wraps a fetched department list in a NotifyDepartmentsLoaded action, the success result that
 * LoadDepartmentsTransformer emits.
 */
package app.home.epics

import com.velrevo.domain.models.home.Department
import app.actions.Action
import notifications.NotifyDepartmentsLoaded
import io.reactivex.functions.Function as e_2

internal object DepartmentsListMapper : e_2<List<Department>, Action> {

    override fun apply(value:List<Department>): Action {
        return NotifyDepartmentsLoaded(value)
    }
}
