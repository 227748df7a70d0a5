package messages

import android.app.Activity
import android.widget.Toast

/**
 * Shows a short message over an activity; it stays visible when the activity closes right after.
 */
object ActivityDecor {
    fun showMessage(activity: Activity, message: String?) {
        Toast.makeText(activity, message.orEmpty(), Toast.LENGTH_LONG).show()
    }
}

/** Shows a short message over this activity (ActivityDecor.showMessage). */
fun Activity.showMessage(message: String?) = ActivityDecor.showMessage(this, message)
