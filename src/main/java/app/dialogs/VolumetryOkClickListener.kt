/*
 * Click listener for the OK button, which dismisses the volumetry info dialog.
 */
package app.dialogs

import android.view.View

class VolumetryOkClickListener(private val dialog: VolumetryInfoDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
