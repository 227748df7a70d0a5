/*
 * For any app event it receives, reloads the home store pager adapter of the given activity. The
 * event itself is not inspected.
 */
package app.ui.listeners2

import app.events.AppEvents
import com.velrevo.presentation.views.activities.HomeStoreActivity
import io.reactivex.functions.Consumer as Consumer2

class HomeStoreReloadConsumer<T>(private val activity: HomeStoreActivity) : Consumer2<AppEvents.AppEvent> {
    override fun accept(t: AppEvents.AppEvent) {
        HomeStoreActivity.getHomeStorePagerAdapter(activity).reload()
    }
}
