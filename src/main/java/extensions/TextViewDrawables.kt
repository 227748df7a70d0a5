/*
 * Places a single compound drawable at the start or end of a text view, or sets a padded
 * background. Start and end are relative, so they swap in right-to-left layouts.
 */
package extensions

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes

/** Shows the drawable before the text, [paddingDp] dp away from it. */
fun TextView.setDrawableStart(@DrawableRes drawable: Int, paddingDp: Int) {
    // The zeros clear the other three sides, so only this drawable remains.
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
    // The padding uses the view's density and drops the fraction: 6 dp at density 2.75 gives 16.5,
    // which becomes 16 px.
    compoundDrawablePadding = (paddingDp * resources.displayMetrics.density).toInt()
}

/** Shows the drawable after the text, [paddingDp] dp away from it. */
fun TextView.setDrawableEnd(@DrawableRes drawable: Int, paddingDp: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0)
    compoundDrawablePadding = (paddingDp * resources.displayMetrics.density).toInt()
}

/** Sets [drawable] as the background, with [paddingDp] of padding on every side. */
fun View.applyBackground(@DrawableRes drawable: Int, paddingDp: Int) {
    setBackgroundResource(drawable)
    // This goes through Int.dpToPx and so uses the system density, not the view's resources.
    val padding = paddingDp.dpToPx()
    setPadding(padding, padding, padding, padding)
}
