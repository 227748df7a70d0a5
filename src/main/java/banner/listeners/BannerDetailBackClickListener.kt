/*
 * Click listener that sends any tap on its view to the banner detail activity's back-press
 * handling.
 */
package banner.listeners

import android.view.View
import com.velrevo.presentation.views.activities.banners.BannerDetailActivity

class BannerDetailBackClickListener(private val activity: BannerDetailActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        this.activity.onBackPressed()
    }
}
