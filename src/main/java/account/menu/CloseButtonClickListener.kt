/*
 * One click handler that either finishes the activity or asks the fragment's listener to act.
 */
package account.menu

import android.view.View

/**
 * The not-found page's button: when the page was opened to leave ("exitActivity"), it closes the
 * screen; otherwise the screen's listener retries.
 */
class CloseButtonClickListener(private val fragment: ProductNotFoundFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A missing arguments bundle or key counts as false, so the listener is called.
        if (fragment.arguments?.getBoolean("exitActivity") == true) {
            fragment.activity?.finish()
        } else {
            fragment.listener?.onAction()
        }
    }
}
