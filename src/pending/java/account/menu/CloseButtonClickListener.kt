package account.menu

import android.view.View

/** The not-found page's button: hands the action to the screen's listener. */
class CloseButtonClickListener(private val fragment: ProductNotFoundFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.listener?.onAction()
    }
}
