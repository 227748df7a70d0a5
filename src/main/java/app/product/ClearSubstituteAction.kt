/*
 * Consumer for a sold-out row that ignores the emitted item. It clears the substitute of the
 * adapter item at the captured position and notifies that slot so the row rebinds.
 */
package app.product

import app.product.SoldOutAdapter.SoldOutViewHolder
import io.reactivex.functions.Consumer

class ClearSubstituteAction<T> constructor(
    val holder: SoldOutViewHolder,
    val position: Int
) : Consumer<T> {

    override fun accept(unit: T) {
        holder.adapter.items[position].productSubstitute = null
        holder.adapter.notifyItemChanged(position)
    }
}
