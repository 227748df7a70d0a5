/*
 * Shows messages as long toasts on an activity, through either the object or the Activity
 * extension.
 */
package messages

import android.app.Activity
import android.widget.Toast

/**
 * Shows a short message over an activity; it stays visible when the activity closes right after.
 */
object ActivityDecor {
    fun showMessage(activity: Activity, message: String?) {
        // A null message shows an empty toast rather than failing, and LENGTH_LONG is used for
        // every message.
        Toast.makeText(activity, message.orEmpty(), Toast.LENGTH_LONG).show()
    }

    /** An error is told the same way, so it stays visible when the screen closes after it. */
    fun showError(activity: Activity, message: String?) = showMessage(activity, message)
}

/** Shows a short message over this activity (ActivityDecor.showMessage). */
fun Activity.showMessage(message: String?) = ActivityDecor.showMessage(this, message)
