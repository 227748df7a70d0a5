/*
 * Handles the toolbar's navigation click by dismissing the deep link error dialog, then running
 * its dismiss action if one is set.
 */
package app.dialogs

import android.view.View

class DeepLinkDismissClickListener(private val owner: DeepLinkErrorDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        val i = DeepLinkErrorDialog.DEFAULT_INDEX
        owner.dismiss()
        owner.dismissAction?.invoke()
    }
}
