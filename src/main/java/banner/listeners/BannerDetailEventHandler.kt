/*
 * Reacts to any app event by asking the activity's detail view model to reload the banner for the
 * activity's banner id; the event itself is never read, so a null event is harmless.
 */
package banner.listeners

import app.events.AppEvents
import io.reactivex.functions.Consumer
import com.velrevo.presentation.views.activities.banners.BannerDetailActivity

class BannerDetailEventHandler(val activity: BannerDetailActivity) : Consumer<AppEvents.Event> {
    override fun accept(t: AppEvents.Event?) {
        activity.apply {
            detailViewModel.loadBannerDetail(getBannerId())
        }
    }
}
