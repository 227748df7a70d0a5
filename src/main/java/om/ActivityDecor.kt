package om

import android.app.Activity
import android.view.ViewGroup

/**
 * The activity window's decor view, as the group that full-window layers (the tooltip overlay) are
 * added to and removed from.
 */
fun Activity.decorViewGroup(): ViewGroup = window.decorView as ViewGroup
