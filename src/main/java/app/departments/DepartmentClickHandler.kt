/*
 * Consumer that ignores the emitted value and passes its fixed department to the adapter's
 * clickClosure.
 */
package app.departments

import com.velrevo.domain.models.home.Department
import io.reactivex.functions.Consumer

class DepartmentClickHandler<T>(
    private val adapter: DepartmentAdapter,
    private val department: Department
) :
    Consumer<T> {
    override fun accept(t: T) {
        adapter.clickClosure(department)
    }
}
