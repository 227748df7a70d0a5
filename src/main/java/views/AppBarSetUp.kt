/*
 * Expands without animation and removes the outline that casts the elevation shadow.
 */
package views

import com.google.android.material.appbar.AppBarLayout

/** An app bar over a full-screen message: shown expanded, without the shadow under it. */
fun AppBarLayout.setUpAppBar() {
    setExpanded(true, false)
    outlineProvider = null
}
