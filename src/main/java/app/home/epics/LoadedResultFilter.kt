/*
 * Passes only the two department outcomes, loaded or failed, so HomeEpic requests PriteNo after
 * departments finish either way.
 */
package app.home.epics

import app.actions.Action
import notifications.NotifyDepartmentsLoaded
import notifications.NotifyErrorLoadingDepartments
import io.reactivex.functions.Predicate as g_2

internal object LoadedResultFilter : g_2<Action> {

  override fun test(action:Action):Boolean {
    return action is NotifyDepartmentsLoaded ||
            action is NotifyErrorLoadingDepartments
  }
}
