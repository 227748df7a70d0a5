/*
 * Holds a category banner's view with the shared banner list, an optional listener and callback,
 * and the disposable container; CategoryBannerClickConsumer reads all of these on each tap.
 */
package app.banners2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.domain.models.banners.Banner
import io.reactivex.disposables.CompositeDisposable as b_2

class CategoryBannerViewHolder(
    val view: View,
    val banners: List<Banner>,
    val listener: CategoryListener?,
    val callback: BannerClickListener?,
    val compositeDisposable: b_2
) : RecyclerView.ViewHolder(view) {

    interface CategoryListener {
        fun onCategoryClick(slideId: Long)
    }
}
