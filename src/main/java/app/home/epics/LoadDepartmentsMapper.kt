/*
 * Maps a NotifyPriteNoLoading action to NotifyDepartmentsRequested, the step HomeEpic uses to
 * start a departments load.
 */
package app.home.epics

import app.actions.Action
import notifications.NotifyPriteNoLoading
import notifications.NotifyDepartmentsRequested
import io.reactivex.functions.Function as e_2

internal object LoadDepartmentsMapper : e_2<NotifyPriteNoLoading, Action> {

    override fun apply(action:NotifyPriteNoLoading): Action {
        return NotifyDepartmentsRequested
    }
}
