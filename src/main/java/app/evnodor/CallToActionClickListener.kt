/*
 * Closes the detail screen's zoom view when the bound view is clicked.
 */
package app.evnodor

import android.view.View

class CallToActionClickListener(private val fragment: ProductDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.hideZoom()
}
