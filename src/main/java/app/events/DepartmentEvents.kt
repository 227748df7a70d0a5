package app.events

import com.google.android.material.tabs.TabLayout
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

object DepartmentEvents {
    var rxDepartmentEvents: PublishSubject<Event> = PublishSubject.create()
    fun getDepartmentEvents(): Observable<Event> {
        return rxDepartmentEvents.hide()
    }

    sealed class Event {
        data class ChangeDepartment(
            val departmentId: Long,
            val departmentName: String
        ) : Event()

        data class UpdateProductQuantity(
            val productId: Long,
            val productQuantity: Int
        ) : Event()

        object DepartmentClear : Event()
        object DepartmentReset : Event()
        data class SelectTab(
            val position: Int,
            val animated: Boolean
        ) : Event()

        data class TabUnselected(val tab: TabLayout.Tab) : Event()
        data class TabSelected(val tab: TabLayout.Tab) : Event()
    }
}
