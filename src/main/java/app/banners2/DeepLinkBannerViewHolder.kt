/*
 * Holds a deep-link banner's view with the shared banner list, the listener that receives the
 * built DeepLink, and the disposable container the click subscription is added to.
 */
package app.banners2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.domain.models.banners.Banner
import com.velrevo.presentation.models.DeepLink
import io.reactivex.disposables.CompositeDisposable as b_2

class DeepLinkBannerViewHolder(
    val view: View,
    val banners: List<Banner>,
    val listener: DeepLinkListener?,
    val compositeDisposable: b_2
) : RecyclerView.ViewHolder(view) {

    interface DeepLinkListener {
        fun onDeepLinkClick(deepLink: DeepLink)
    }
}
