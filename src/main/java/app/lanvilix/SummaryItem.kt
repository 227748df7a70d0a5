/*
 * Models the rows of the edit-order summary list. Each row kind carries its data and a fixed
 * view-type number that the summary adapter uses to choose and bind a holder.
 */
package app.lanvilix

import androidx.annotation.StringRes
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import com.velrevo.presentation.models.editOrder.EditOrderProduct
import com.velrevo.presentation.models.editOrder.EditOrderRemoveProduct

sealed class SummaryItem {

    /**
     * Must be distinct per subclass and agree with the adapter's onCreateViewHolder mapping, where
     * any value other than 1–4 becomes a spacer.
     */
    abstract val viewType: Int

    data class Product(val data: EditOrderProduct) : SummaryItem() {
        override val viewType: Int = 1
    }

    data class NewProduct(val data: EditOrderNewProduct) : SummaryItem() {
        override val viewType: Int = 2
    }

    data class RemoveProduct(val data: EditOrderRemoveProduct) : SummaryItem() {
        override val viewType: Int = 3
    }

    data class Title(@StringRes val resourceStringId: Int) : SummaryItem() {
        override val viewType: Int
            get() = 4
    }

    /**
     * A single shared instance, since spacer rows carry no data.
     */
    object SpaceItem : SummaryItem() {
        override val viewType: Int
            get() = 5
    }
}
