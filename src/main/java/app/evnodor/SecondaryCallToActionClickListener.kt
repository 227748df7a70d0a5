/*
 * Hides the zoom view of the detail screen on click.
 */
package app.evnodor

import android.view.View

class SecondaryCallToActionClickListener(private val fragment : ProductDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.hideZoom()
}
