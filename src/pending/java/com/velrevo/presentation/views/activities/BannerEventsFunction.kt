/*
 * Each call finds the banner component in the tracker's host and returns its bannerEvents.
 */
package com.velrevo.presentation.views.activities

import com.velrevo.R
import com.velrevo.presentation.views.components.BannerComponent

class BannerEventsFunction(val outer: StoryEventTracker) : Function0<Any?> {
    override fun invoke(): Any? {
        return outer.host.findViewById<BannerComponent>(R.id.cvBanners).bannerEvents
    }

}
