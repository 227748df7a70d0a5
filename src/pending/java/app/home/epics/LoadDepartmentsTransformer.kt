package app.home.epics

import io.reactivex.schedulers.Schedulers as a_2
import notifications.NotifyDepartmentsRequested
import io.reactivex.functions.Function as e_2

internal class LoadDepartmentsTransformer(private val epic:HomeStoreDepartmentsEpic) : e_2<NotifyDepartmentsRequested, Any?> {

    override fun apply(value:NotifyDepartmentsRequested):Any {

        val listDepartments = epic.homeStoreDepartmentsUC.departments
                .subscribeOn(a_2.io())
                .toFlowable()
                .map(DepartmentsListMapper)

        return listDepartments.onErrorResumeNext(DepartmentsErrorMapper)
    }
}
