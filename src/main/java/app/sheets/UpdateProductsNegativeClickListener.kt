package app.sheets

import android.view.View

/**
 * Click listener that runs the sheet's negative action, if one is set, and then always dismisses
 * it.
 */
class UpdateProductsNegativeClickListener(private val dialog: UpdateProductsSheet) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.negativeAction?.invoke()
        dialog.dismiss()
    }
}
