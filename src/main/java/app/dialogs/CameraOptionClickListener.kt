/*
 * Tap on the camera option notifies the dialog's listener, then dismisses the dialog.
 */
package app.dialogs

import android.view.View

class CameraOptionClickListener(private val dialog: SelectImageOptionsDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.listener.onCameraSelected()
        dialog.dismiss()
    }
}
