package app.home.epics

import notifications.NotifyPriteNoLoading
import notifications.NotifyDepartmentsRequested
import io.reactivex.functions.Function as e_2

internal object LoadDepartmentsMapper : e_2<NotifyPriteNoLoading, Any?> {

    override fun apply(action:NotifyPriteNoLoading):Any {
        return NotifyDepartmentsRequested
    }
}
