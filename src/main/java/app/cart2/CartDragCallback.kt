/*
 * Animates swipes and drags of cart product rows by moving an inner ConstraintLayout instead of
 * the whole item, and reports each finished swipe to a SwipeListener. ItemTouchHelper calls
 * getMovementFlags to pick the rows that respond, onChildDraw on every frame, onSwiped when a
 * swipe completes and clearView once the row settles. onChildDraw and clearView share the layout's
 * pre-gesture elevation through a view tag.
 */
package app.cart2

import android.graphics.Canvas
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cart.adapter.CartProductAdapter
import com.velrevo.R

/**
 * Directions reach SimpleCallback from the constructor; listener can be replaced or nulled at any
 * time, and a null listener means a completed swipe reports nothing.
 */
class CartDragCallback(dragDirs: Int, swipeDirs: Int, var listener: SwipeListener?) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    interface SwipeListener {
        fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)
    }

    /**
     * Undoes onChildDraw: restores the saved elevation if the tag holds a Float, clears the tag so
     * the next gesture saves a fresh value, and zeroes the translation.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is CartProductAdapter.CartProductViewHolder) {
            // The !! requires every CartProductViewHolder layout to contain cnlProductCart, or
            // this throws.
            val foregroundView: View = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.cnlProductCart)!!
            val oldElevation = foregroundView.getTag(R.id.item_touch_helper_previous_elevation)
            if (oldElevation is Float) {
                foregroundView.elevation = oldElevation
            }
            foregroundView.setTag(R.id.item_touch_helper_previous_elevation, null)
            foregroundView.translationX = 0f
            foregroundView.translationY = 0f
        }
    }

    override fun onMove(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
    ): Boolean {
        return true
    }

    /**
     * Other holders get 0, so they can be neither dragged nor swiped.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (viewHolder is CartProductAdapter.CartProductViewHolder) {
            super.getMovementFlags(recyclerView, viewHolder)
        } else {
            0
        }
    }

    override fun onChildDraw(
            c: Canvas, recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
            actionState: Int, isCurrentlyActive: Boolean
    ) {
        if (viewHolder is CartProductAdapter.CartProductViewHolder) {
            val foregroundView: View = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.cnlProductCart)!!
            if (isCurrentlyActive) {
                // A null tag means this gesture has not raised the row yet, so the lift happens
                // once, on the first active frame.
                if (foregroundView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                    val originalElevation = foregroundView.elevation
                    var maxElevation = 0f
                    // Takes the highest elevation among the other RecyclerView children, starting
                    // at 0; children at 2 and 4 give the dragged layout 5, so it draws above them.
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
            // Only the inner layout follows the finger while the item view stays put; this also
            // runs on inactive frames, such as the settle animation.
            foregroundView.translationX = dX
            foregroundView.translationY = dY
        }
    }

    override fun onChildDrawOver(
            c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder?,
            dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        if (viewHolder != null && viewHolder is CartProductAdapter.CartProductViewHolder) {
            val foregroundView: View = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.cnlProductCart)!!
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder != null && viewHolder is CartProductAdapter.CartProductViewHolder) {
            val foregroundView: View = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.cnlProductCart)!!
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
        if (viewHolder is CartProductAdapter.CartProductViewHolder) {
            // bindingAdapterPosition can be RecyclerView.NO_POSITION if the row has already left
            // the adapter.
            listener?.onItemSwiped(viewHolder, i, viewHolder.bindingAdapterPosition)
        }
    }
}
