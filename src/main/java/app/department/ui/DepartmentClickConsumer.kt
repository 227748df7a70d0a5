/*
 * Turns a click on a department row into a new Event holding that row's DepartmentModel, set on
 * the owning adapter's selection LiveData.
 */
package app.department.ui

import app.util.Event
import com.velrevo.presentation.models.DepartmentModel
import io.reactivex.functions.Consumer

internal class DepartmentClickConsumer<T>(
    private val holder: DepartmentAdapter.ViewHolder,
    private val model: DepartmentModel
) : Consumer<T> {
    override fun accept(t: T) {
        holder.adapter.selection.value = Event(model)
    }
}
