/*
 * Rx consumer for a click on a department card. It publishes a ChangeDepartment event on the
 * shared department subject unless that department is already the adapter's selected one.
 */
package app.department

import com.velrevo.domain.models.home.Department
import app.events.DepartmentEvents as HandlerDepartmentEvents

class DepartmentSelectedHandler(
    private val adapter: NextDepartmentAdapter,
    private val department: Department
) : io.reactivex.functions.Consumer<Unit> {

    override fun accept(unit: Unit) {
        val currentPosition = adapter.selectedPosition
        val adapterDepartments = adapter.departments

        // getOrNull covers a selectedPosition outside the list. A null position counts as not
        // selected, so the event is sent.
        val isSelected = currentPosition != null && (adapterDepartments.getOrNull(currentPosition)?.id == department.id)

        if (!isSelected) {
            HandlerDepartmentEvents.departmentSubject.onNext(
                HandlerDepartmentEvents.DepartmentEvent.ChangeDepartment(
                    departmentId = department.id,
                    departmentName = department.name
                )
            )
        }
    }
}
