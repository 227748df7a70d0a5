/*
 * For each request, fetches departments from the epic's HomeDepartmentsLoader on the io scheduler
 * and emits NotifyDepartmentsLoaded. A failure is turned into one NotifyErrorLoadingDepartments,
 * so the switchMap in HomeStoreDepartmentsEpic never sees an error.
 */
package app.home.epics

import app.actions.Action
import io.reactivex.schedulers.Schedulers as a_2
import notifications.NotifyDepartmentsRequested
import io.reactivex.functions.Function as e_2

internal class LoadDepartmentsTransformer(private val epic:HomeStoreDepartmentsEpic) : e_2<NotifyDepartmentsRequested, org.reactivestreams.Publisher<Action>> {

    override fun apply(value:NotifyDepartmentsRequested): org.reactivestreams.Publisher<Action> {

        val listDepartments = epic.homeStoreDepartmentsUC.getDepartments()
                .subscribeOn(a_2.io())
                .toFlowable()
                .map(DepartmentsListMapper)

        return listDepartments.onErrorResumeNext(DepartmentsErrorMapper)
    }
}
