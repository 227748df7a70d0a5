/*
 * While the message field has focus, stops the parent from intercepting touches so the field
 * handles them. Scroll-action events hand interception back to the parent and are consumed. Every
 * other case returns false.
 */
package app.helpcenter.listeners

import android.view.MotionEvent
import android.view.View
import app.binding.MailSupportBinding

class TextFieldTouchListener(private val binding: MailSupportBinding) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (binding.tieMessageSupport.hasFocus()) {
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_SCROLL) {
                v.parent.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return false
    }
}
