/*
 * Handles a retry signal on the home banner screen by reading the action stored in the view
 * model's state. A value of 0, or no value, reloads the banner using the intent's ids (each
 * defaulting to 0L), 1 goes back, and any other value does nothing.
 */
package banner.listeners

import io.reactivex.functions.Consumer
import com.velrevo.presentation.views.activities.banners.BannerHomeDetailActivity

class BannerHomeRetryHandler(
    private val activity: BannerHomeDetailActivity
) :
    Consumer<Unit> {
    override fun accept(t: Unit) {
        activity.apply {
            when (viewModel.stateUI.get<Int>("ACTION_RETRY") ?: 0) {
                0 -> viewModel.loadHomeBannerDetail(
                    bannerId = intent.getLongExtra("bannerId", 0L),
                    storeId = intent.getLongExtra("storeId", 0L),
                    zoneId = intent.getLongExtra("zoneId", 0L)
                )

                1 -> onBackPressed()
            }
        }
    }
}
