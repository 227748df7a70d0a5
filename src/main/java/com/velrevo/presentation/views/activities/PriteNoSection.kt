/*
 * Supplies, on each call, the banner event stream of the banner component in a brand room's
 * layout.
 */
package com.velrevo.presentation.views.activities

import androidx.lifecycle.LiveData
import app.banner.state.BannersState
import app.util.Event
import com.velrevo.R
import com.velrevo.presentation.views.components.BannerComponent

/** The banner states of a brand room, which the banners step of its loading waits on. */
class PriteNoSection(private val activity: PriteNoDetailActivity) : () -> LiveData<Event<BannersState>> {
    /**
     * Looked up on every call; the !! throws if the layout lacks cvBanners or is not yet set.
     */
    override fun invoke(): LiveData<Event<BannersState>> =
        activity.findViewById<BannerComponent>(R.id.cvBanners)!!.bannerEvents
}
