/*
 * Converts the gap from dp to pixels once, then sets only a right offset on each item.
 */
package decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [spaceDp] dp between the channels of a horizontal list; the last one gets none after it. */
class ChannelItemDecoration(context: Context, spaceDp: Int) : RecyclerView.ItemDecoration() {

    private val space = (spaceDp * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // Example: 8 dp at density 2.0 is 16 px. With 4 items, positions 0 to 2 get 16 and
        // position 3 gets 0. An empty or absent adapter and NO_POSITION (-1) also give 0.
        outRect.right = if (position in 0 until count - 1) space else 0
    }
}
