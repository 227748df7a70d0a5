/*
 * On each emitted signal, starts the search screen from the banner detail activity, using the
 * intent that SearchActivity.create builds.
 */
package banner.listeners

import io.reactivex.functions.Consumer
import com.velrevo.presentation.views.activities.banners.BannerDetailActivity
import com.velrevo.ui.SearchActivity

class BannerSearchLauncher(val activity: BannerDetailActivity) : Consumer<Unit> {
    override fun accept(t: Unit) {
        activity.startActivity(SearchActivity.create(activity))
    }
}
