/*
 * Chains the home loads: a NotifyPriteNoLoading action triggers a departments request, and once
 * departments either load or fail, a PriteNo request follows. Both derived streams are merged into
 * one output of actions.
 */
package app.home.epics

import app.actions.Action
import io.reactivex.Flowable as f_2
import notifications.NotifyPriteNoLoading
import io.reactivex.internal.functions.Functions as a_2

internal class HomeEpic : Function1<f_2<Action>, f_2<Action>> {

  override fun invoke(incomingActions:f_2<Action>):f_2<Action> {
    val LoadLoadDepartments = incomingActions
            .ofType(NotifyPriteNoLoading::class.java)
            .map(LoadDepartmentsMapper)
    val LoadPriteNo = incomingActions.filter(LoadedResultFilter)
            .map(LoadBrandRoomsMapper)
    // Merges both streams with at most two concurrent sources
    return io.reactivex.Flowable.fromArray(LoadLoadDepartments,LoadPriteNo)
            .flatMap(a_2.identity(), false,2, f_2.bufferSize())
  }
}
