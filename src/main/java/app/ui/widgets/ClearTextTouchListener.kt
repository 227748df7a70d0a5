package app.ui.widgets

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * Touch listener that clears the text of an EditText when its right compound drawable is tapped.
 */
class ClearTextTouchListener(private val editText: EditText) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && editText.compoundDrawables[DRAWABLE_RIGHT]
                != null) {
            // x is relative to the field itself, so the hit test is measured against the field's
            // own width.
            if (event.x >= editText.width -
                    editText.compoundDrawables[DRAWABLE_RIGHT]!!.bounds.width()) {
                editText.setText("")
                // Reset the focus once the text has been cleared
                editText.clearFocus()
                // Clearing and then requesting focus re-enters the field after the text is
                // emptied.
                editText.requestFocus()
                // Returning true consumes the tap only when it lands on the drawable; other
                // touches pass through.
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Index of the right-hand drawable in the left, top, right, bottom array from
         * compoundDrawables.
         */
        private const val DRAWABLE_RIGHT = 2
    }
}
