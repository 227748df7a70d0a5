/*
 * Kotlin object forwarding to the TextInputEditText extensions; Java reaches it through
 * TextInputUtils.INSTANCE, since no member is JvmStatic.
 */
package app.ui.helpers

import com.google.android.material.textfield.TextInputEditText

/** The input helpers of TextInputUtils.kt in the form that the Java-style callers use. */
object TextInputUtils {
    fun disableContextMenu(editText: TextInputEditText) = editText.disableContextMenu()

    fun setDrawableRight(editText: TextInputEditText, drawable: Int) = editText.setDrawableRight(drawable)
}
