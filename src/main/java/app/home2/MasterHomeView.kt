/*
 * Display operations for the store list: a title or message, an empty state, or the stores
 * themselves.
 */
package app.home2

import app.navigation.drawer.LifecycleOwnerProvider
import com.velrevo.presentation.models.Store

interface MasterHomeView : LifecycleOwnerProvider {
    fun showTitle(string: String?)

    fun showEmptyState()

    fun showStores(stores: List<Store>)
}
