/*
 * Adds horizontal gaps between banner items: every item gets spacing on its right and the first
 * item also on its left, so edges and neighbours are one spacing apart. The style only picks the
 * gap size.
 */
package app.banners2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R

class BannerSpacingItemDecoration(
    context: Context,
    private val style: Int
) : RecyclerView.ItemDecoration() {

    companion object {
        private const val STYLE_NO_SPACING_LEFT = 0

        private const val STYLE_EQUAL_SPACING = 1
    }

    /**
     * Style 1 uses size_12dp; style 0 and any unknown style use size_11dp.
     */
    private val spacing: Int = when (style) {
        STYLE_NO_SPACING_LEFT -> context.resources.getDimensionPixelSize(R.dimen.size_11dp)
        STYLE_EQUAL_SPACING -> context.resources.getDimensionPixelSize(R.dimen.size_12dp)
        else -> context.resources.getDimensionPixelSize(R.dimen.size_11dp)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (style) {
            STYLE_NO_SPACING_LEFT -> {
                outRect.right = spacing

                // getChildAdapterPosition is -1 for a view without a position, so such a view gets
                // no left gap.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = spacing
                }
            }
            else -> {
                if (parent.getChildAdapterPosition(view) == 0) { // First item
                    outRect.right = spacing
                    outRect.left = spacing
                } else { // Other items
                    outRect.right = spacing
                }
            }
        }
    }
}
