package banner.listeners

import app.events.AppEvents
import app.functions.Consumer
import com.velrevo.presentation.views.activities.banners.BannerDetailActivity

class BannerDetailEventHandler(val activity: BannerDetailActivity) : Consumer<AppEvents.AppEvent> {
    /**
     * The event itself is unused and may be null; any delivered event triggers a reload.
     */
    override fun accept(t: AppEvents.AppEvent?) {
        activity.apply {
            viewModel.loadBannerDetail(bannerId)
        }
    }
}
