/*
 * Backs an order-edit list whose rows are EditOrderItem values, choosing a view from each item's
 * view type and binding the item to it. Row actions such as removing, adding or undoing a product
 * go to EditOrderItemsManager. That manager is given the same items list and this adapter as its
 * listener, whose properties turn range callbacks into RecyclerView notifications. Clicking a new
 * product publishes it on selectedItem. Custom row views share one CompositeDisposable, which is
 * cleared on detach.
 */
package app.editorder2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.editorder.DeletedNewProductView
import app.editorder.DeletedProductView
import app.editorder.EditOrderProductView
import app.editorder.NewProductAction
import app.editorder.NewProductView
import app.editorder.ProductAction
import com.velrevo.R
import io.reactivex.disposables.CompositeDisposable
import ui.adapter.ActionViewHolder
import ui.adapter.DeletedProductViewHolder as DeletedNewProductViewHolder
import ui.adapter.EditProductViewHolder as DeletedProductViewHolder
import ui.adapter.EmptyViewHolder
import ui.adapter.HelpCenterSectionViewHolder
import ui.adapter.ItemBinder
import ui.adapter.SimpleActionViewHolder

class EditOrderAdapter(
    private val editable: Boolean,
    private val canRemoveProducts: () -> Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    EditOrderItemsManager.Listener {

    val items = mutableListOf<EditOrderItem>()
    /**
     * Private mutable source; outside code only sees it through the read-only selectedItem.
     */
    private val selectedItemSource = MutableLiveData<EditOrderItem.NewProductItem>()
    private val disposables by lazy { CompositeDisposable() }

    val selectedItem: LiveData<EditOrderItem.NewProductItem> = selectedItemSource

    /**
     * Receives the same items list instance, so its edits are what the adapter shows. It is
     * initialized after items but before the listener properties below, which are still unset
     * while the manager's constructor runs.
     */
    val itemController = EditOrderItemsManager(items, this)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].getViewType()

    // Any view type other than 2 to 6 gets the regular editable product row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Custom views get the shared disposables, and product views also get the editable
            // flag and the canRemoveProducts callback.
            2 -> ActionViewHolder(
                view = NewProductView(
                    context = parent.context,
                    disposable = disposables,
                    isEditable = editable,
                    canRemoveProducts = canRemoveProducts
                ),
                action = { action ->
                    when (action) {
                        is NewProductAction.RemoveProduct -> itemController.deleteNewProduct(action.product)
                    }
                }
            )
            // Undo on a deleted product adds one back to adjustCartQuantity before restoring it,
            // so 2 becomes 3.
            4 -> DeletedProductViewHolder(
                view = DeletedProductView(
                    context = parent.context,
                    disposable = disposables
                ),
                undoAction = { product ->
                    product.adjustCartQuantity = product.adjustCartQuantity + 1
                    itemController.restoreProduct(product)
                }
            )
            // Undo on a deleted new product resets cartQuantityIncreased to exactly 1 rather than
            // to its earlier value.
            5 -> DeletedNewProductViewHolder(
                view = DeletedNewProductView(
                    context = parent.context,
                    disposable = disposables
                ),
                undoAction = { product ->
                    product.cartQuantityIncreased = 1
                    itemController.restoreNewProduct(product)
                }
            )
            3 -> HelpCenterSectionViewHolder(
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_edit_order_section_title,
                    parent,
                    false
                )
            )
            6 -> EmptyViewHolder(
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_edit_order_space,
                    parent,
                    false
                )
            )
            else -> SimpleActionViewHolder(
                view = EditOrderProductView(
                    context = parent.context,
                    disposable = disposables,
                    isEditable = editable,
                    canRemoveProducts = canRemoveProducts
                ),
                action = { action ->
                    when (action) {
                        is ProductAction.AddNewProduct -> itemController.addProduct(action.product, null)
                        is ProductAction.RemoveProduct -> itemController.removeProduct(action.product)
                    }
                }
            )
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders that implement ItemBinder receive the item; other holders keep their
        // inflated layout.
        if (holder is ItemBinder) {
            holder.bind(items[position])
        }
    }

    /**
     * Range callbacks from the manager map straight to notifyItemRange calls with the same start
     * and count.
     */
    override val onItemInserted: (Int, Int) -> Unit = { start, count ->
        notifyItemRangeInserted(start, count)
    }

    override val onItemChanged: (Int, Int) -> Unit = { start, count ->
        notifyItemRangeChanged(start, count)
    }

    override val onItemRemoved: (Int, Int) -> Unit = { start, count ->
        notifyItemRangeRemoved(start, count)
    }

    /**
     * This callback carries no range, so it redraws every row with notifyDataSetChanged.
     */
    override val onDismiss: () -> Unit = {
        notifyDataSetChanged()
    }

    /**
     * Setting value must happen on the main thread, as LiveData requires.
     */
    override val onNewProductClicked: (EditOrderItem.NewProductItem) -> Unit = { item ->
        selectedItemSource.value = item
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // clear disposes every row subscription but keeps the container usable if the adapter is
        // attached again.
        disposables.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
