/*
 * Holds an image banner row; ImageClickHandler reads its list, adapterPosition and both listeners
 * to report a click, first by banner id and then as a whole banner.
 */
package app.banners2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.domain.models.banners.Banner
import io.reactivex.disposables.CompositeDisposable as b_2

class BannerImageHolder(
    val view: View,
    val banners: List<Banner>,
    val listener: ImageListener?,
    val clickListener: BannerClickListener?,
    val compositeDisposable: b_2
) : RecyclerView.ViewHolder(view) {

    interface ImageListener {
        fun onImageIdClicked(imageId: Long)
    }
}
