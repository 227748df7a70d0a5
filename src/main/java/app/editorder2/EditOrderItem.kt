/*
 * Models each row of the edit-order list as one of a sealed set of item kinds. Each kind reports a
 * distinct view type from 1 to 6, so a single adapter can choose a layout per row.
 */
package app.editorder2

import androidx.annotation.StringRes
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import com.velrevo.presentation.models.editOrder.EditOrderProduct

sealed class EditOrderItem {

    abstract fun getViewType(): Int

    data class ProductItem(val product: EditOrderProduct) : EditOrderItem() {
        private val viewType = 1

        override fun getViewType() = viewType
    }

    data class NewProductItem(val product: EditOrderNewProduct) : EditOrderItem() {
        private val viewType: Int = 2

        override fun getViewType() = viewType
    }

    data class SectionTitleItem(
        @StringRes val titleResource: Int
    ) : EditOrderItem() {
        override fun getViewType() = 3
    }

    /**
     * Keeps the removed order product so its row stays in the same slot and can later be restored.
     */
    data class DeletedProductItem(val product: EditOrderProduct) : EditOrderItem() {
        private val viewType: Int = 4

        override fun getViewType() = viewType
    }

    data class DeletedNewProductItem(val product: EditOrderNewProduct) : EditOrderItem() {
        private val viewType: Int = 5

        override fun getViewType() = viewType
    }

    /**
     * There is a single shared instance, so every spacer in a list is the same object and they are
     * all equal.
     */
    object SpacerItem : EditOrderItem() {
        override fun getViewType() = 6
    }
}
