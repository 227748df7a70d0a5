/*
 * Helpers for an activity or context: one walks two parents above the content frame to a
 * ViewGroup, the other shows a long toast.
 */
package app.ui.helpers

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

fun Activity.findRootView(): ViewGroup {
    val contentViewGroup = findViewById<View>(android.R.id.content) as ViewGroup
    return contentViewGroup.parent.parent as ViewGroup
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}
