/*
 * What the refresh presenter needs from its screen: the refresh action, the retry button and the
 * swipe layout.
 */
package app.home2

import android.widget.Button
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.navigation.drawer.LifecycleOwnerProvider

interface RefreshView : LifecycleOwnerProvider {
    fun refresh()

    val button: Button

    val swipeRefreshLayout: SwipeRefreshLayout
}
