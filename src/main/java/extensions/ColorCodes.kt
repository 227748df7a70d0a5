/*
 * Color helpers that parse a color code with a fallback or with a fixed translucency, and paint
 * the status bar. The alpha 0x33 is 51 of 255, which gives the 20 % opacity.
 */
package extensions

import android.app.Activity
import android.graphics.Color
import androidx.core.graphics.ColorUtils

/** The color of a "#RRGGBB" code, or [default] when the code is blank or malformed. */
fun String.parseColorOrDefault(default: Int): Int =
    try {
        Color.parseColor(this)
    } catch (e: IllegalArgumentException) {
        default
    }

/** The color of a "#RRGGBB" code at 20 % opacity (a tint behind content); a malformed code gives white. */
fun String.parseColorWithAlpha(): Int = ColorUtils.setAlphaComponent(parseColor(this), 0x33)

/** Paints the window's status bar with [color]. */
fun setStatusBarColor(activity: Activity, color: Int) {
    activity.window.statusBarColor = color
}
