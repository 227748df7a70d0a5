package app.ui.helpers

import android.widget.EditText
import extensions.setEndIcon
import extensions.setInputBehavior

/** The card form's field helpers, in the form the Java-style callers use. */
object TextInputUtils {
    fun disableContextMenu(editText: EditText) = editText.setInputBehavior()

    fun setDrawableRight(editText: EditText, icon: Int) = editText.setEndIcon(icon)
}
