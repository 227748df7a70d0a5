/*
 * Slides an inner layout on swipe, as CartDragCallback does, for a list holding EditOrderProduct
 * and EditOrderNewProduct rows. isSwipeable picks the rows it acts on, and onSwiped hands the
 * product to the ProductActionListener method matching the holder type. onChildDraw saves the
 * pre-gesture elevation in a view tag that clearView restores and clears.
 */
package app.cart2

import android.graphics.Canvas
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.product.ProductType
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import com.velrevo.presentation.models.editOrder.EditOrderProduct
import ui.adapter.ActionViewHolder
import ui.adapter.SimpleActionViewHolder

class CartSwipeCallback(dragDirs: Int, swipeDirs: Int, var listener: ProductActionListener?) :
        ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    /**
     * Existing products come from SimpleActionViewHolder rows and new ones from ActionViewHolder
     * rows; position is the holder's adapter position.
     */
    interface ProductActionListener {
        fun onOldProductSwiped(product: EditOrderProduct, position: Int)
        fun onNewProductSwiped(product: EditOrderNewProduct, position: Int)
    }

    override fun onMove(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Rows that isSwipeable rejects, such as a shopping tax bag, are not touched here or in
        // onChildDraw.
        if (!isSwipeable(viewHolder)) return
        val foregroundView: View = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.cnlProductCart)!!
        val oldElevation = foregroundView.getTag(R.id.item_touch_helper_previous_elevation)
        if (oldElevation is Float) {
            foregroundView.elevation = oldElevation
        }
        foregroundView.setTag(R.id.item_touch_helper_previous_elevation, null)
        foregroundView.translationX = 0f
        foregroundView.translationY = 0f
    }

    override fun onChildDraw(
            c: Canvas, recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
            actionState: Int, isCurrentlyActive: Boolean) {
        if (!isSwipeable(viewHolder)) return
        val foregroundView: View = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.cnlProductCart)!!
        if (isCurrentlyActive) {
            // Raises the layout once per gesture to one above the tallest other child; if the
            // highest is 2, it becomes 3.
            if (foregroundView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                val originalElevation = foregroundView.elevation
                var maxElevation = 0f
                for (i in 0 until recyclerView.childCount) {
                    val view = recyclerView.getChildAt(i)
                    if (view === foregroundView) {
                        continue
                    }
                    val elevation = view.elevation
                    if (elevation > maxElevation) {
                        maxElevation = elevation
                    }
                }
                foregroundView.elevation = maxElevation + 1
                foregroundView.setTag(R.id.item_touch_helper_previous_elevation, originalElevation)
            }
        }
        foregroundView.translationX = dX
        foregroundView.translationY = dY
    }

    /**
     * True for any ActionViewHolder, and for a SimpleActionViewHolder unless its product type is
     * SHOPPING_TAX_BAG.
     */
    private fun isSwipeable(viewHolder: RecyclerView.ViewHolder): Boolean {
        return (viewHolder is SimpleActionViewHolder
                && viewHolder.view.product.productType != ProductType.SHOPPING_TAX_BAG) ||
                viewHolder is ActionViewHolder
    }

    /**
     * A holder that fails isSwipeable reports nothing, even after ItemTouchHelper has finished the
     * swipe.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
        if (isSwipeable(viewHolder)) {
            if (viewHolder is SimpleActionViewHolder) {
                // adapterPosition may be RecyclerView.NO_POSITION when the row is no longer bound.
                listener?.onOldProductSwiped(viewHolder.view.product, viewHolder.adapterPosition)
            } else if (viewHolder is ActionViewHolder) {
                listener?.onNewProductSwiped(viewHolder.view.product, viewHolder.adapterPosition)
            }
        }
    }
}
