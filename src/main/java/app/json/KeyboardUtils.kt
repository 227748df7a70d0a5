/*
 * Keyboard helpers that ask the InputMethodManager to hide the keyboard for a view's window token,
 * with flags 0.
 */
package app.json

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard from the activity's focused view, or from a new view when none has
 * focus.
 */
fun Activity.hideKeyboardFromActivity() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val view = currentFocus ?: View(this)
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Without JvmName, this function and the extension would both compile to a static
 * hideKeyboardFromActivity(Activity), a clashing signature.
 */
@JvmName("hideKeyboardOf")
fun hideKeyboardFromActivity(activity: Activity) = activity.hideKeyboardFromActivity()
