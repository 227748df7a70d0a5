package extensions

import android.widget.TextView
import androidx.annotation.DrawableRes

/** Shows the drawable before the text, [paddingDp] dp away from it. */
fun TextView.setDrawableStart(@DrawableRes drawable: Int, paddingDp: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
    compoundDrawablePadding = (paddingDp * resources.displayMetrics.density).toInt()
}
