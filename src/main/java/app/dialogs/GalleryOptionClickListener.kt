/*
 * Tap on the gallery option notifies the dialog's listener, then dismisses the dialog.
 */
package app.dialogs

import android.view.View

class GalleryOptionClickListener(private val dialog: SelectImageOptionsDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.listener.onGallerySelected()
        dialog.dismiss()
    }
}
