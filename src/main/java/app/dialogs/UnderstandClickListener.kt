/*
 * Click listener for the understand button, which dismisses the sponsored domicile dialog.
 */
package app.dialogs

import android.view.View

class UnderstandClickListener(private val dialog: SponsoredDomicileDialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismiss()
}
