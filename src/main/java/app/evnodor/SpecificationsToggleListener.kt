/*
 * Toggles the specifications section of the product detail screen between expanded and collapsed,
 * choosing the direction from the current label of its show-more text.
 */
package app.evnodor

import android.view.View
import androidx.core.widget.NestedScrollView
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import app.json.PriceFormatter

class SpecificationsToggleListener(private val fragment : ProductDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) = toggleSpecifications()

    private fun toggleSpecifications() {
        // Expands first on every tap; the collapse branch below switches it off again.
        fragment.updateSpecifications(true)

        val textView = fragment.findCachedViewById(R.id.txvShowMoreSpecifications) as MaterialTextView
        // A label equal to view-more means the section was collapsed, so this tap expands it,
        // records an opened event and flips the label to view-less.
        textView.text = if (textView.text == fragment.getString(R.string.btn_view_more)) {
            fragment.addToCart("opened", "specifications")
            fragment.getString(R.string.btn_view_less)
        } else {
            val relative = fragment.findCachedViewById(R.id.txvSpecificationsProduct) as MaterialTextView
            val container = fragment.findCachedViewById(R.id.nsvProductDetailStory) as NestedScrollView
            // On collapse, scrolls the container to the offset derived from the specifications
            // title before shrinking the section.
            val scrollToY = PriceFormatter.scrollOffset(relative, container)

            (fragment.findCachedViewById(R.id.nsvProductDetailStory) as NestedScrollView)
                .smoothScrollTo(0, scrollToY)

            fragment.addToCart("closed", "specifications")
            fragment.updateSpecifications(false)
            fragment.getString(R.string.btn_view_more)
        }
    }
}
