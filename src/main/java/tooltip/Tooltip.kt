/*
 * Collects the tooltip's settings through setters and builds its view only in show. show inflates
 * layout_tooltip, fills the title, message and button from the current values and opens a
 * focusable PopupWindow by the focus view. Each show builds a new popup, and this object keeps no
 * reference to it.
 */
package tooltip

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R

/** Which side of the focused view the tooltip opens on. */
enum class TooltipGravity { TOP, BOTTOM }

/**
 * A tooltip that points at a view of an activity, with a title, a message and one button that
 * closes it.
 */
class Tooltip(private val context: Context) {

    /**
     * Read only to skip showing once the activity is finishing; a null activity never blocks show.
     */
    private var activity: Activity? = null
    private var focusView: View? = null
    private var gravity = TooltipGravity.BOTTOM
    private var title = ""
    private var message = ""
    private var primaryButton = ""

    fun setAnchorActivity(activity: Activity) {
        this.activity = activity
    }

    fun setFocusView(view: View) {
        focusView = view
    }

    fun setTooltipGravity(gravity: TooltipGravity) {
        this.gravity = gravity
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun setPrimaryButton(text: String) {
        primaryButton = text
    }

    /** Opens the tooltip beside the focused view; without one, or once the activity is finishing, nothing shows. */
    fun show() {
        val anchor = focusView ?: return
        if (activity?.isFinishing == true) return
        // Inflated with no parent; the PopupWindow gives it wrap-content size.
        val content = LayoutInflater.from(context).inflate(R.layout.layout_tooltip, null)
        content.findViewById<AppCompatTextView>(R.id.txvTooltipTitle)!!.text = title
        content.findViewById<AppCompatTextView>(R.id.txvTooltipMessage)!!.text = message
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        content.findViewById<AppCompatButton>(R.id.btnTooltipPrimary)!!.apply {
            text = primaryButton
            setOnClickListener { popup.dismiss() }
        }
        // Measured first because the TOP offset needs the tooltip's height before it is on screen.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // TOP lifts the popup by the anchor's height plus its own: an anchor of 40 px and a
        // tooltip of 120 px give -160, so the tooltip sits just above the anchor.
        val yOffset = if (gravity == TooltipGravity.TOP) -(anchor.height + content.measuredHeight) else 0
        popup.showAsDropDown(anchor, 0, yOffset)
    }
}
