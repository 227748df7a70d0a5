package banner.listeners

import app.events.AppEvents
import app.functions.Consumer
import com.velrevo.presentation.views.activities.banners.BannerDetailActivity

class BannerDetailReloadHandler(private val activity: BannerDetailActivity) : Consumer<AppEvents.AppEvent> {
    /**
     * Refreshes the shared view model instead of reloading the banner detail.
     */
    override fun accept(t: AppEvents.AppEvent) {
        activity.apply {
            sharedViewModel.refresh()
        }
    }
}
