/*
 * Consumer that ignores the emitted item and branches on a success flag fixed at construction.
 */
package app.product

import app.product.SoldOutAdapter.SoldOutViewHolder
import com.velrevo.presentation.models.SoldOutProductData
import app.sheets.ReplacementsNotAvailableDialog
import io.reactivex.functions.Consumer

class SoldOutProductAction<T> constructor(
    val holder: SoldOutViewHolder,
    val success: Boolean,
    val productId: Long,
    val quantity: Int,
    val productName: String
) : Consumer<T> {

    override fun accept(unit: T) {
        // When the flag is true, the adapter's mutableSoldOutData gets a new SoldOutProductData
        // with the captured id, quantity and name. When it is false, no data is posted and the
        // replacements dialog opens instead.
        if (success) holder.adapter.mutableSoldOutData.value =
            SoldOutProductData(productId, quantity, productName)
        else ReplacementsNotAvailableDialog(holder.itemView.context).show()
    }
}
