/*
 * Holds what BannerClickHandler needs when a row is clicked: the row view, a Context for starting
 * screens, the adapter's shared banner list and disposables, and an optional listener.
 */
package app.banners2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.domain.models.banners.Banner
import io.reactivex.disposables.CompositeDisposable as b_2

class BannerCarouselHolder(
    val context: Context,
    val view: View,
    val banners: List<Banner>,
    val clickListener: BannerClickListener?,
    val compositeDisposable: b_2
) : RecyclerView.ViewHolder(view)
