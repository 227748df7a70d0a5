/*
 * Thin wrappers over androidx bundleOf, the imported parseColor, ColorUtils and the window's
 * status bar colour; bundleOf and build make the same call.
 */
package utils

import android.app.Activity
import android.os.Bundle
import androidx.core.graphics.ColorUtils
import extensions.parseColor as parseColorCode

/**
 * Bundle and store-colour helpers of the store screens (reached under several made-up package
 * names in the decompiled files: utils, extensions, app.utils, navigation).
 */
object BundleBuilder {

    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    fun build(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /** The colour of a "#RRGGBB" code; a blank or malformed code gives white. */
    fun parseColor(colorCode: String): Int = parseColorCode(colorCode)

    /** The store colour at 80% opacity, for bars drawn over content. */
    fun parseColorWithOpacity(colorCode: String): Int = ColorUtils.setAlphaComponent(parseColorCode(colorCode), 204)

    fun setStatusBarColor(activity: Activity, color: Int) {
        // Written straight to the activity's window; the argument must be a colour int, not a
        // resource id.
        activity.window.statusBarColor = color
    }
}
