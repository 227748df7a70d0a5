/*
 * An Rx consumer that forwards each tap it receives to the given listener with the category's id.
 */
package app.helpcenter.adapter

import com.velrevo.domain.models.helpcenter.zendesk.CategoryHelpCenter
import io.reactivex.functions.Consumer as d_2

class CategoryClickAction<T>(
    val listener: ((Long) -> Unit),
    val category: CategoryHelpCenter
) : d_2<Unit> {
    override fun accept(t: Unit) {
        listener.invoke(category.id)
    }
}
