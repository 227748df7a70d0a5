/*
 * Click listener that dismisses the given TagDialog on each click.
 */
package app.alravo.dialogs

import android.view.View

internal class CloseButtonListener(private val dialog: TagDialog) : View.OnClickListener {
  override fun onClick(view: View?) {
    dialog.dismiss()
  }
}
