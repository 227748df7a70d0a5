/*
 * Sets a text view's color from a color resource, resolved with the given view's context.
 */
package app.department

import android.view.View
import androidx.appcompat.widget.AppCompatTextView

object TextColorUtils {
    @JvmStatic
    fun applyTextColor(view: View, apply: String, color: Int, textView: AppCompatTextView) {
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(view.context, color))
    }
}
