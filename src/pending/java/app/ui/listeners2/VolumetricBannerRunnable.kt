/*
 * Runnable that binds volumetric weight data into the home store's banner component; callers post
 * it with runOnUiThread so it runs on the UI thread.
 */
package app.ui.listeners2

import com.velrevo.R
import com.velrevo.presentation.views.activities.HomeStoreActivity
import com.velrevo.presentation.views.components.BannerVolumetricWeightComponent

class VolumetricBannerRunnable(
    private val activity: HomeStoreActivity
) : Runnable {

    override fun run() {
        activity.findViewById<BannerVolumetricWeightComponent>(R.id.cvBannerVolumetryWeight).bindVolumetricWeight()
    }

}
