/*
 * Toggles the product specifications section by switching its button label between view more and
 * view less, and tracks each opening or closing.
 */
package app.ui.listeners2

import android.view.View
import androidx.core.widget.NestedScrollView
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.presentation.views.activities.ProductDetailActivity
import app.json.getRelativeTop as getLocationInDescendantY

class SpecificationsToggleListener(
    private val activity: ProductDetailActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The flag is set true on every click and reset to false only on collapse, so after each
        // click it matches the new state.
        activity.isSpecificationsVisible = true
        val showMoreSpecifications = activity.findViewById<MaterialTextView>(R.id.txvShowMoreSpecifications)!!
        // The current state is read from the button text, so the label string doubles as the
        // toggle state.
        if (showMoreSpecifications.text == activity.getString(R.string.btn_view_more)) {
            showMoreSpecifications.text = activity.getString(R.string.btn_view_less)
            activity.trackSectionEvent("opened", "specifications")
        } else {
            val specificationsProduct = activity.findViewById<MaterialTextView>(R.id.txvSpecificationsProduct)!!
            val mainScrollView = activity.findViewById<NestedScrollView>(R.id.nsvProductDetail)!!
            // Scroll back to where the specifications text starts inside the scroll view
            val lYPosition = getLocationInDescendantY(specificationsProduct, mainScrollView)
            showMoreSpecifications.text = activity.getString(R.string.btn_view_more)
            // The offset is measured before the label changes, and the horizontal position stays
            // at 0.
            activity.findViewById<NestedScrollView>(R.id.nsvProductDetail)!!.smoothScrollTo(0, lYPosition)
            activity.trackSectionEvent("closed", "specifications")
            activity.isSpecificationsVisible = false
        }
    }

}
