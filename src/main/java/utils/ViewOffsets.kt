package utils

import android.view.View
import app.json.getRelativeTop

/** The view's top inside [parent], an ancestor scroll container: where a scroll shows it. */
fun View.getVisibleTop(parent: View): Int = getRelativeTop(this, parent)
