/*
 * Click listener that sends any tap on its view to the home banner activity's back-press handling.
 */
package banner.listeners

import android.view.View
import com.velrevo.presentation.views.activities.banners.BannerHomeDetailActivity

class BannerHomeBackClickListener(private val activity: BannerHomeDetailActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        this.activity.onBackPressed()
    }
}
