/*
 * Click handler that dismisses its best-prices dialog whenever clicked.
 */
package app.dialogs

import android.view.View

class BestPriceCloseListener(val dialog: BestPricesDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
