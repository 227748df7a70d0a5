/*
 * Click listener that holds the dialog it closes and ignores the clicked view.
 */
package app.sheets

import android.view.View

class UpdateCostDismissClickListener(private val dialog: UpdateDomicileCostDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Dismisses without posting a result, so declining is indistinguishable from closing the
        // sheet.
        dialog.dismiss()
    }
}
