/*
 * Single stream of department and shelf-tab events carried by one PublishSubject, which callers
 * read through departmentEvents() and feed through selectTab() or direct onNext calls.
 */
package app.events

import com.google.android.material.tabs.TabLayout
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

object DepartmentEvents {
    /**
     * Public var: departmentEvents() wraps whichever instance is current when it is called, so a
     * subscriber stays on the subject it got even if this field is later replaced.
     */
    var departmentSubject: PublishSubject<DepartmentEvent> = PublishSubject.create()
    fun departmentEvents(): Observable<DepartmentEvent> {
        return departmentSubject.hide()
    }

    /** Asks the shelf tabs to select the tab at [position]. */
    fun selectTab(position: Int, animated: Boolean) {
        departmentSubject.onNext(DepartmentEvent.SelectTab(position, animated))
    }

    sealed class DepartmentEvent {
        data class ChangeDepartment(
            val departmentId: Long,
            val departmentName: String
        ) : DepartmentEvent()

        data class UpdateProductQuantity(
            val productId: Long,
            val productQuantity: Int
        ) : DepartmentEvent()

        object DepartmentClear : DepartmentEvent()
        object DepartmentReset : DepartmentEvent()
        data class SelectTab(
            val position: Int,
            val animated: Boolean
        ) : DepartmentEvent()

        /**
         * Carries the Material TabLayout tab object itself rather than its index.
         */
        data class TabUnselected(val tab: TabLayout.Tab) : DepartmentEvent()
        data class TabSelected(val tab: TabLayout.Tab) : DepartmentEvent()
    }
}
