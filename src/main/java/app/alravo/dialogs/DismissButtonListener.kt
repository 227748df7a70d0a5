/*
 * Click listener that dismisses the given TagDialog on any click.
 */
package app.alravo.dialogs

import android.view.View

internal class DismissButtonListener(private val dialog: TagDialog) : View.OnClickListener {
  override fun onClick(view: View?) {
    dialog.dismiss()
  }
}
