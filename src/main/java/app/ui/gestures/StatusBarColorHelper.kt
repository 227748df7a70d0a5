/*
 * Reads the activity window's status bar color; the alpha is computed on first access and then
 * cached, so later color changes don't update it.
 */
package app.ui.gestures

import android.app.Activity
import android.graphics.Color

class StatusBarColorHelper(val activity: Activity) {
    val statusBarAlpha by lazy { Color.alpha(getStatusBarColor()) }

    fun getStatusBarColor(): Int {
        return activity.window.statusBarColor
    }
}
