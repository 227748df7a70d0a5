/*
 * Both helpers change one TextInputLayout and return the activity's view with nextId. A null
 * layout skips the change, but the lookup still runs and returns null when no view has that id.
 */
package app.checkout.callbacks

import android.app.Activity
import android.view.View
import com.google.android.material.textfield.TextInputLayout

/**
 * Sets the layout's error text, then finds the next view of the form by id; the name is not read.
 */
fun setErrorAndFind(layout: TextInputLayout?, name: String, error: CharSequence?, activity: Activity, nextId: Int): View? {
    layout?.error = error
    return activity.findViewById(nextId)
}

/** Turns the layout's error line on or off, then finds the next view of the form by id. */
fun setErrorEnabledAndFind(layout: TextInputLayout?, name: String, enabled: Boolean, activity: Activity, nextId: Int): View? {
    layout?.isErrorEnabled = enabled
    return activity.findViewById(nextId)
}
