/*
 * Answers each NotifyDepartmentsRequested action with a departments load; switchMap drops a load
 * still running when a newer request arrives, so only the latest load's result is emitted.
 */
package app.home.epics

import app.actions.Action
import app.store.HomeDepartmentsLoader
import io.reactivex.Flowable as f_2
import notifications.NotifyDepartmentsRequested

internal class HomeStoreDepartmentsEpic(val homeStoreDepartmentsUC:HomeDepartmentsLoader) :
        Function1<f_2<Action>, f_2<Action>> {
    override fun invoke(incomingActions:f_2<Action>):f_2<Action> {
        return incomingActions
                .ofType(NotifyDepartmentsRequested::class.java)
                .switchMap(LoadDepartmentsTransformer(this))
    }
}
