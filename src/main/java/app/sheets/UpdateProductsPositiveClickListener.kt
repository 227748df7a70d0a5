package app.sheets

import android.view.View

/**
 * Click listener that runs the sheet's positive action, if one is set, and then always dismisses
 * it.
 */
class UpdateProductsPositiveClickListener(private val dialog: UpdateProductsSheet) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.positiveAction?.invoke()
        dialog.dismiss()
    }
}
