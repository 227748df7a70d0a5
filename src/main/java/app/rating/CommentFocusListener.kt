/*
 * Once the watched view gains focus, sets the comment sheet's window to keep the soft keyboard
 * visible; losing focus changes nothing.
 */
package app.rating

import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE

class CommentFocusListener(private val dialog: CommentSheetDialog) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus)
            dialog.window?.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
