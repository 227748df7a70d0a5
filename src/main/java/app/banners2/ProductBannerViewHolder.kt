/*
 * Holds a product banner's view, the context used to open product detail, the shared banner list
 * and the disposable container.
 */
package app.banners2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.domain.models.banners.Banner
import io.reactivex.disposables.CompositeDisposable as b_2

class ProductBannerViewHolder(
    val context: Context,
    val view: View,
    val banners: List<Banner>,
    val compositeDisposable: b_2
) : RecyclerView.ViewHolder(view)
