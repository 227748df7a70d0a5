/*
 * On any app event, tells the banner detail activity's banner view model to change store; the
 * event's contents are never inspected.
 */
package banner.listeners

import app.events.AppEvents
import io.reactivex.functions.Consumer
import com.velrevo.presentation.views.activities.banners.BannerDetailActivity

class BannerDetailReloadHandler(private val activity: BannerDetailActivity) : Consumer<AppEvents.Event> {
    override fun accept(t: AppEvents.Event) {
        activity.apply {
            bannerViewModel.changeStore()
        }
    }
}
