/*
 * Full-screen frame that is meant to hold the scrim and tooltip views over an activity's decor
 * view. Removal goes through the view group that decorViewGroup returns for the activity stored in
 * _activity, so that field must be assigned before removeFromParent or either default action runs.
 */
package app.tooltip

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import om.decorViewGroup

internal class Overlay (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, null, defStyleAttr) {

    lateinit var _activity: Activity

    lateinit var anchor: View
    lateinit var scrim: ScrimView
    lateinit var tooltip: TooltipView

    var gravity: Placement2 = Placement2.TOP

    private var titleText = ""
    private var messageText = ""
    private var negativeText = ""
    private var positiveText = ""

    private var dismissAction: () -> Unit = {
        this.removeFromParent()
    }

    private var hideAction: () -> Unit = {
        this.removeFromParent()
    }

    internal fun removeFromParent() {
        _activity.decorViewGroup().removeView(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true consumes every touch that reaches this view, so taps not handled by a
        // child stop here instead of reaching the views underneath.
        return true
    }
}
