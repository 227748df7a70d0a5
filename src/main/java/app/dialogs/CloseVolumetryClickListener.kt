/*
 * Closes the volumetry dialog on click; passing false means no activity is started.
 */
package app.dialogs

import android.view.View

class CloseVolumetryClickListener(private val owner: VolumetryWeightDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.dismissAndOpen(false, null)
    }
}
