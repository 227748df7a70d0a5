/*
 * Opens the sponsored-domicile dialog on click; requireContext throws if the fragment is detached.
 */
package app.evnodor

import android.view.View
import app.dialogs.SponsoredDomicileDialog

class PrimaryDialogClickListener(private val fragment : ProductDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) = SponsoredDomicileDialog(fragment.requireContext()).show()
}
