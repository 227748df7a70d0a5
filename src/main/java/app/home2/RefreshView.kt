package app.home2

import android.widget.Button
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.navigation.drawer.LifecycleOwnerProvider

interface RefreshView : LifecycleOwnerProvider {
    fun refresh()

    fun getButton(): Button

    fun getSwipeRefreshLayout(): SwipeRefreshLayout
}
