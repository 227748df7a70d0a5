/*
 * Inflates an info pop-up and returns it, not yet shown, inside an InfoModule; InfoModule.show
 * opens it under the anchor.
 */
package widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R

/** Small informative pop-ups anchored to a view. */
object ModuleBuilder {

    /** A pop-up with [text] under [anchor]; touching outside closes it unless [modal]. */
    fun buildInfoModule(inflater: LayoutInflater, context: Context, anchor: View, text: String, modal: Boolean): InfoModule {
        // The layout's root must be an AppCompatTextView, or this cast throws.
        val view = inflater.inflate(R.layout.popup_info_module, null) as AppCompatTextView
        view.text = text
        // The fourth argument sets focusability: a non-modal pop-up takes focus and closes on
        // outside touches, while a modal one does neither.
        val popup = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, !modal)
        popup.isOutsideTouchable = !modal
        return InfoModule(popup, anchor)
    }

    class InfoModule(val popup: PopupWindow, private val anchor: View) {
        fun show() = popup.showAsDropDown(anchor)
    }
}
