/*
 * Owns the mutable list of edit-order rows and keeps a listener in step with it. Each change edits
 * items in place and then reports the affected position and count, so the listener can update only
 * those rows. New products live in a section that begins with a title at index 0 and ends with a
 * spacer. Deleting swaps a row for its deleted variant in the same slot instead of removing it,
 * and restoring swaps it back. Removals also post ProductRemovedEvent on the EventBus.
 */
package app.editorder2

import app.cart4.PlaceholderHolder as ProductRemovedEvent
import app.editorder2.EditOrderItem.DeletedNewProductItem as DeletedNewProduct
import app.editorder2.EditOrderItem.DeletedProductItem as DeletedProduct
import app.editorder2.EditOrderItem.NewProductItem as NewProduct
import app.editorder2.EditOrderItem.ProductItem as Product
import app.events3.EventBus
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import com.velrevo.presentation.models.editOrder.EditOrderProduct

class EditOrderItemsManager(
    val items: MutableList<EditOrderItem>,
    val listener: Listener
) {

    /**
     * Callbacks are function properties; each position and count describes the range of rows in
     * items that was touched.
     */
    interface Listener {
        val onNewProductClicked: (NewProduct) -> Unit
        val onItemInserted: (position: Int, count: Int) -> Unit
        val onItemChanged: (position: Int, count: Int) -> Unit
        val onItemRemoved: (position: Int, count: Int) -> Unit
        val onDismiss: () -> Unit
    }

    /**
     * The cases are checked in order. A product already listed gets one more unit, or the click
     * callback runs when it is about to exceed the special-price limit. A deleted one is restored
     * without a quantity change. Otherwise it is inserted, at index 1 (just below the title) when
     * no position is given.
     */
    fun addProduct(newProduct: EditOrderNewProduct, position: Int?) {
        findNewProduct(newProduct)?.let { editOrderItem ->
            editOrderItem as NewProduct
            if (!editOrderItem.product.isAboutToExceedMaximumQuantityWithSpecialPrice) {
                increaseQuantity(editOrderItem)
            } else {
                listener.onNewProductClicked(editOrderItem)
            }
            return
        }

        findDeletedNewProduct(newProduct)?.let {
            restoreNewProduct(newProduct)
            return
        }
        if (items.any { it is NewProduct || it is DeletedNewProduct }) {
            items.add(position ?: 1, NewProduct(newProduct))
            listener.onItemInserted(position ?: 1, 1)
        } else {
            // First added product: insert the section title, the product and a spacer
            items.addAll(0, listOf(
                EditOrderItem.SectionTitleItem(com.velrevo.R.string.title_products_added_to_order),
                NewProduct(newProduct),
                EditOrderItem.SpacerItem
            ))
            // For example, [A, B] becomes [title, new, spacer, A, B], reported as three rows
            // inserted from index 0.
            listener.onItemInserted(0, 3)
        }
    }

    /**
     * Any NewProduct or DeletedProduct row always counts as a change, but a DeletedNewProduct does
     * not, so adding and then deleting a product leaves no change by itself.
     */
    fun hasChanges() = items.any {
        when (it) {
            is Product -> it.product.adjustCartQuantity != 0
            is NewProduct -> true
            is DeletedProduct -> true
            else -> false
        }
    }

    fun findDeletedNewProduct(product: EditOrderNewProduct): EditOrderItem? {
        return items.find { it is DeletedNewProduct && it.product.id == product.id }
    }

    fun findNewProduct(product: EditOrderNewProduct): EditOrderItem? {
        return items.find { it is NewProduct && it.product.id == product.id }
    }

    fun increaseQuantity(newProduct: NewProduct) {
        // Mutates the product object in place, then reports the row whose index is found by
        // equality.
        newProduct.product.cartQuantityIncreased++
        listener.onItemChanged(items.indexOf(newProduct), 1)
    }

    /**
     * The product must currently be listed as a NewProduct row; its slot is kept and turned into a
     * deleted row.
     */
    fun deleteNewProduct(newProduct: EditOrderNewProduct) {
        val index = items.indexOf(findNewProduct(newProduct))
        items[index] = DeletedNewProduct(newProduct)
        EventBus.post(ProductRemovedEvent)
        listener.onItemChanged(index, 1)
    }

    /**
     * Expects a matching DeletedNewProduct row, which returns to its same index as a NewProduct.
     */
    fun restoreNewProduct(newProduct: EditOrderNewProduct) {
        val index = items.indexOf(findDeletedNewProduct(newProduct))
        items[index] = NewProduct(newProduct)
        listener.onItemChanged(index, 1)
    }

    /** An order product whose quantity reached zero stays in its slot as a deleted row. */
    fun removeProduct(product: EditOrderProduct) {
        val index = items.indexOfFirst { it is Product && it.product.id == product.id }
        items[index] = DeletedProduct(product)
        EventBus.post(ProductRemovedEvent)
        listener.onItemChanged(index, 1)
    }

    /**
     * Matches by id, as removeProduct does, and turns the deleted row back into a Product at the
     * same index.
     */
    fun restoreProduct(product: EditOrderProduct) {
        val index = items.indexOfFirst { it is DeletedProduct && it.product.id == product.id }
        items[index] = Product(product)
        EventBus.post(ProductRemovedEvent)
        listener.onItemChanged(index, 1)
    }
}
