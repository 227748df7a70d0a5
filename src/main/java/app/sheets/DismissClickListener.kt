/*
 * A click listener that closes ReplacementsNotAvailableDialog, whichever view was clicked.
 */
package app.sheets

import android.view.View

/**
 * Button listener.
 */
internal class DismissClickListener(private val dialog: ReplacementsNotAvailableDialog) : View.OnClickListener {

	override fun onClick(v: View?) {
		dialog.dismiss()
	}
}
