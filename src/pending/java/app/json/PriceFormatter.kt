package app.json

import android.view.View

fun formatNumber (originalValue: Double) : String {
    return AmountFormatter.format(originalValue)
}

/**
 * myParent must be an ancestor, or the cast fails.
 */
fun getRelativeTop(myView: View, myParent: View): Int {
    return if (myView.parent === myParent) myView.top else myView.top + getRelativeTop(myView.parent as View, myParent)
}
