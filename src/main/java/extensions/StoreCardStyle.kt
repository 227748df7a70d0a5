/*
 * Styling helpers for store cards: a color parse that falls back to white, a rounded two-color
 * gradient built from two codes, and a text setter that hides its view when the text is blank.
 */
package extensions

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

/** The color of a "#RRGGBB" code; a blank or malformed code gives white. */
fun parseColor(colorCode: String): Int =
    try {
        Color.parseColor(colorCode)
    } catch (e: IllegalArgumentException) {
        // Either kind of rejection from Color.parseColor yields white, so the card still gets a
        // color.
        Color.WHITE
    } catch (e: IndexOutOfBoundsException) {
        Color.WHITE
    }

/** A two-color gradient with rounded corners (radius in dp); a blank end color repeats the start. */
fun View.createGradient(startColor: String, endColor: String, cornerRadiusDp: Float, orientation: GradientDrawable.Orientation): GradientDrawable =
    GradientDrawable(orientation, intArrayOf(parseColor(startColor), parseColor(endColor.ifBlank { startColor }))).apply {
        // The radius uses the view's own density: 8 dp at density 2 gives 16 px.
        cornerRadius = dpToPx(cornerRadiusDp, context)
    }

/** Shows the text, or hides the view when it is blank. */
fun TextView.setTextOrHide(value: CharSequence?) {
    text = value
    // The text is set even when it is blank, so a hidden view still holds it.
    visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
}
