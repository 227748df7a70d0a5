/*
 * Reports a positive result to the volumetry dialog's listener, then closes the dialog without
 * starting any screen.
 */
package app.dialogs

import android.view.View

class ChangeToSuperClickListener(private val owner: VolumetryWeightDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.listener.onResult(true)
        owner.dismissAndOpen(false, null)
    }
}
