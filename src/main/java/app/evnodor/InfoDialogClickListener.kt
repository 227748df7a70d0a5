/*
 * Opens a best-prices dialog on click; requireContext throws if the fragment is detached.
 */
package app.evnodor

import android.view.View
import app.dialogs.BestPricesDialog

class InfoDialogClickListener(private val fragment: ProductDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) = BestPricesDialog(fragment.requireContext()).show()
}
