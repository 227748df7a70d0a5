package app.home.epics

import notifications.NotifyDepartmentsLoaded
import io.reactivex.functions.Function as e_2

internal object DepartmentsListMapper : e_2<List<DepartmentComponent>, Any?> {

    override fun apply(value:List<DepartmentComponent>):Any {
        return NotifyDepartmentsLoaded(value)
    }
}
