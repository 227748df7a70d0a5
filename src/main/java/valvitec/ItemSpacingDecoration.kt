/*
 * Adds horizontal gaps between items. The first item gets edge spacing on its left and inner
 * spacing on its right, middle items get inner spacing on the right, and the last item gets edge
 * spacing on the right.
 */
package valvitec

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.velrevo.R

class ItemSpacingDecoration(context: Context, val getItemCount: () -> Int) : RecyclerView.ItemDecoration() {
    val edgeSpacing = context.resources.getDimensionPixelSize(R.dimen.size_16dp)
    val innerSpacing = context.resources.getDimensionPixelSize(R.dimen.size_12dp)
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when {
            parent.getChildAdapterPosition(view) == 0 -> {
                outRect.left = edgeSpacing
                outRect.right = innerSpacing
            }
            // With a single item, position 0 matches the first branch, so that item gets no edge
            // spacing on its right.
            parent.getChildAdapterPosition(view) == getItemCount() - 1 -> {
                outRect.right = edgeSpacing
            }
            else -> {
                outRect.right = innerSpacing
            }
        }
    }
}
