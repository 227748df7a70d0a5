/*
 * Holds a store banner's view with the shared banner list, the listener told of taps, and the
 * disposable container its click subscription joins.
 */
package app.banners2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.domain.models.banners.Banner
import io.reactivex.disposables.CompositeDisposable as b_2

class StoreBannerViewHolder(
    val view: View,
    val banners: List<Banner>,
    val listener: StoreBannerListener?,
    val compositeDisposable: b_2
) : RecyclerView.ViewHolder(view) {

    interface StoreBannerListener {
        fun onStoreClick(slideId: Long, storeId: Long)
    }

}
