/*
 * Abstract base whose subclasses override the two hooks; every other action is ignored.
 */
package app.json

import android.content.Context
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener that hands the end of a touch on to [onTouchUp] (finger lifted) or
 * [onTouchCancel] (gesture taken away); it consumes the whole gesture.
 */
abstract class TouchActionListener(protected val context: Context?) : View.OnTouchListener {

    open fun onTouchUp() {}

    open fun onTouchCancel() {}

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> onTouchUp()
            MotionEvent.ACTION_CANCEL -> onTouchCancel()
        }
        // Returning true for every event, ACTION_DOWN included, keeps UP and CANCEL coming here,
        // and it also stops the view's own touch handling.
        return true
    }
}
